/*
 * Declares the React Native bridge module RNPGHardwareTests without doing its work. It exports a
 * fixed table of test names, test types and result codes to JavaScript. It leaves initialize and
 * runTests abstract for a subclass to implement. The companion strings form the shared vocabulary:
 * JavaScript passes test names back in the arrays given to runTests, and results are compared
 * against the result-code strings.
 */
package com.garvimex.android.pg_hardware_tests

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

abstract class RNPGHardwareTestsModuleInteractor(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * React Native registers the module under this name, so JavaScript reaches it as
   * NativeModules.RNPGHardwareTests and renaming it breaks every caller.
   */
  override fun getName() = "RNPGHardwareTests"

  /**
   * React Native reads this map when it loads the module and exposes each entry as a constant on
   * the JavaScript side.
   */
  override fun getConstants() = mapOf(
      "TEST_BACK_CASE" to TEST_BACK_CASE,
      "TEST_BATTERY_CHARGE" to TEST_BATTERY_CHARGE,
      "TEST_BATTERY_INFO" to TEST_BATTERY_INFO,
      "TEST_BLUETOOTH" to TEST_BLUETOOTH,
      "TEST_EARPIECE_AUDIO" to TEST_EARPIECE,
      "TEST_FRONT_CAMERA" to TEST_FRONT_CAMERA,
      "TEST_HEADPHONE" to TEST_HEADPHONE,
      "TEST_MICROPHONE" to TEST_MICROPHONE,
      "TEST_MOTION_SENSOR" to TEST_MOTION_SENSOR,
      "TEST_REAR_CAMERA" to TEST_REAR_CAMERA,
      "TEST_SCREEN_CRACK" to TEST_SCREEN_CRACK,
      "TEST_SCREEN_PIXELS" to TEST_SCREEN_PIXELS,
      "TEST_SPEAKER" to TEST_SPEAKER,
      "TEST_TOUCH_SCREEN" to TEST_TOUCH_SCREEN,
      "TEST_VOLUME_BUTTON" to TEST_VOLUME_BUTTON,
      "TEST_WIFI" to TEST_WIFI,
      "TEST_WIRELESS_CHARGING" to TEST_WIRELESS_CHARGING,
      "TEST_TYPE_HARDWARE" to TEST_TYPE_HARDWARE,
      "TEST_TYPE_QUESTION" to TEST_TYPE_QUESTION,
      "RESULT_CODE_FAILED" to RESULT_CODE_FAILED,
      "RESULT_CODE_PASSED" to RESULT_CODE_PASSED,
      "RESULT_CODE_SKIPPED" to RESULT_CODE_SKIPPED
  )

  @ReactMethod
  abstract fun initialize(apiKey: String, promise: Promise?)

  /**
   * Subclasses receive the chosen hardware tests, the user questions and a theme map, and the
   * promise is nullable, so an implementation cannot assume one was passed.
   */
  @ReactMethod
  abstract fun runTests(hardwareTests: ReadableArray, userQuestions: ReadableArray, theme: ReadableMap, promise: Promise?)

  companion object {

    const val RESULT_CODE_FAILED = "Failed"

    const val RESULT_CODE_PASSED = "Passed"

    const val RESULT_CODE_SKIPPED = "Skipped"

    const val TEST_BACK_CASE = "Back Case"

    const val TEST_BATTERY_CHARGE = "Battery Charge"

    const val TEST_BATTERY_INFO = "Battery Info"

    const val TEST_BLUETOOTH = "Bluetooth"

    const val TEST_EARPIECE = "Earpiece"

    const val TEST_FRONT_CAMERA = "Front Camera"

    const val TEST_HEADPHONE = "Headphone"

    const val TEST_MICROPHONE = "Microphone"

    const val TEST_MOTION_SENSOR = "Motion Sensor"

    const val TEST_REAR_CAMERA = "Rear Camera"

    const val TEST_SCREEN_CRACK = "Screen Crack"

    const val TEST_SCREEN_PIXELS = "Screen Pixels"

    const val TEST_SPEAKER = "Speaker"

    const val TEST_TOUCH_SCREEN = "Touch Screen"

    const val TEST_TYPE_HARDWARE = "Hardware"

    const val TEST_TYPE_QUESTION = "Question"

    const val TEST_VOLUME_BUTTON = "Volume Button"

    const val TEST_WIFI = "Wi-Fi"

    const val TEST_WIRELESS_CHARGING = "Wireless Charge"
  }
}
