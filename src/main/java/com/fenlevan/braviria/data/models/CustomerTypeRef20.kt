/*
 * Concrete TypeReference subclass whose type argument is fixed to Boolean?.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class CustomerTypeRef20 : TypeReference<Boolean?>()
