/*
 * Holds a loaded name list, or null together with an error message.
 */
package io.github.domi04151309.home.data

class UnifiedRequestCallback(val response: List<String>?, val errorMessage: String = "")
