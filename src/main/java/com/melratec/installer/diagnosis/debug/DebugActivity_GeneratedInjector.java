/*
 * Declares the one method a component implements to fill a DebugActivity's fields.
 */
package com.melratec.installer.diagnosis.debug;

public interface DebugActivity_GeneratedInjector {
  void injectDebugActivity(DebugActivity debugActivity);
}
