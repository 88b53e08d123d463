// Stand-in for the Sensors Analytics SDK's marker annotation (com.sensorsdata.analytics), which no
// registry here serves: it marks handlers that its plugin has instrumented.
package com.sensorsdata.analytics.android.sdk

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SensorsDataInstrumented
