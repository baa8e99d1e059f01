/*
 * Implements the reporting Presenter contract and keeps only a reference to its View.
 */
package com.fenlevan.braviria.ui.reporting.reporting

class ReportingPresenter(private val view: ReportingContract.View) : ReportingContract.Presenter
