// Stand-in for the Mimi SDK's version string, which the project's AuthInterceptor sends in the
// "mimi-core-android-version" header.
package io.mimi.sdk.core

const val SANITIZED_SDK_VERSION = "1.0.0"
