package com.zentetro.tools.http

/**
 * One server call's outcome: the result, the server's refusal, or the transport error.
 */
class HttpLiveDateReult<out T>(val data: T?, val apiError: T?, val httpError: Throwable?)
