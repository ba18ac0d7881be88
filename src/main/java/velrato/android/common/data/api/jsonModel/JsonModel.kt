package velrato.android.common.data.api.jsonModel

/**
 * Marks a model read from (or written to) the JSON of an API.
 */
interface JsonModel
