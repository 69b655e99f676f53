// Stand-in for the log levels of the Galvenor push SDK, which no registry serves: only the members the
// app uses.
package loglevel

enum class LogLevel { NONE, ERROR, INFO, DEBUG }
