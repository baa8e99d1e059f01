/*
 * Declares empty View and Presenter marker interfaces for the reporting screen.
 */
package com.fenlevan.braviria.ui.reporting.reporting

interface ReportingContract {

    interface View

    interface Presenter

}
