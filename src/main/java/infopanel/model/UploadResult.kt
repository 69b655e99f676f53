package infopanel.model

/**
 * What a photo-check upload gives back: the one string the server answers with (the mapper fills
 * it from the response's toast text), handed on to the screen as its uri.
 */
data class UploadResult(val uri: String)
