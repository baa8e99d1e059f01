/*
 * Supplies List<Permission>? as the type argument that parseAccessRights inspects reflectively.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.models.models.Permission
import com.fenlevan.braviria.data.util.TypeReference

class ConfigPermissionListTypeRef : TypeReference<List<Permission>?>()
