package qualifiers

import javax.inject.Qualifier

/**
 * Marks the Retrofit that sends the user's session with each request (the chat API goes through it).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthorizedRetrofit
