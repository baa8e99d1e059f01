/*
 * Derives immobiliser labels from the effective state, which prefers a pending target over the
 * reported one while a command is pending. Each String property follows the same branches as its
 * Id counterpart.
 */
package com.melratec.braviria.map.modelextensions

import com.fenlevan.braviria.data.models.models.Immobiliser
import com.melratec.braviria.core.modelextensions.R
import com.melratec.utils.text

val Immobiliser.stateS5String: String
    get() {
        // Three-way: true arms, false disarms, and null shows automatic.
        return when (realState) {
            true -> R.string.modes_immobilisation_s5_force_arm.text
            false -> R.string.modes_immobilisation_s5_force_disarm.text
            else -> R.string.modes_immobilisation_s5_automatic.text
        }
    }

val Immobiliser.stateS5StringId: Int
    get() {
        return when (realState) {
            true -> R.string.modes_immobilisation_s5_force_arm
            false -> R.string.modes_immobilisation_s5_force_disarm
            else -> R.string.modes_immobilisation_s5_automatic
        }
    }

val Immobiliser.stateS7String: String
    get() {
        // Two-way: only true gives immobilise, while false and null both give disarm.
        return when (realState) {
            true -> R.string.modes_immobilisation_s7_button_immobilise.text
            else -> R.string.modes_immobilisation_s7_button_disarm.text
        }
    }

val Immobiliser.stateS7StringId: Int
    get() {
        return when (realState) {
            true -> R.string.modes_immobilisation_s7_button_immobilise
            else -> R.string.modes_immobilisation_s7_button_disarm
        }
    }

val Immobiliser.realState: Boolean?
    get() {
        // A null or false pendingCommand falls back to state, and pendingState may itself be null.
        return when (pendingCommand) {
            true -> pendingState
            else -> state
        }
    }
