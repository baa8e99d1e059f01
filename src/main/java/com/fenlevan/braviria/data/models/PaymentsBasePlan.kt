/*
 * Declares the nullable id, nickname and amount properties that implementing types must provide.
 */
package com.fenlevan.braviria.data.models

interface PaymentsBasePlan {
  var id: String?

  var nickname: String?

  var amount: Int?
}
