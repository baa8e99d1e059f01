/*
 * Concrete subclass of TypeReference, with the type argument set to String?.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class CustomerTypeRef7 : TypeReference<String?>()
