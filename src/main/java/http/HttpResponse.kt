package http

/** A Retrofit response: status, headers and the parsed body. */
typealias HttpResponse<T> = retrofit2.Response<T>
