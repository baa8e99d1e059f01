/*
 * A TypeReference subclass declaring Int? as its single type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class CustomerTypeRef18 : TypeReference<Int?>()
