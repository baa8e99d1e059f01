/*
 * Acts as a Flow<String> that, on collection, collects upstream through
 * GetBatteryInlinedFilter1Collector and so passes on only accepted battery replies.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class GetBatteryInlinedFilter1(
  private val upstream: Flow<String>,
) : Flow<String> {
  public override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(GetBatteryInlinedFilter1Collector(collector))
  }
}
