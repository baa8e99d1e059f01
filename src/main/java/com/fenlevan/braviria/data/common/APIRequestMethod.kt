/*
 * Lists the four request methods an APIInterface call can name.
 */
package com.fenlevan.braviria.data.common

enum class APIRequestMethod {

    GET,
    POST,
    PUT,
    DELETE

}
