package qualifiers

import javax.inject.Qualifier

/**
 * Marks the Retrofit without the user's session; callers that need credentials add them to each
 * request themselves (the chat's send-message call puts phone and token in its headers).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UnauthorizedRetrofit
