/*
 * Subclasses TypeReference with a List of Command as type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.models.models.Command
import com.fenlevan.braviria.data.util.TypeReference

class VehicleSpecialValueOf36: TypeReference<List<Command>>() {}
