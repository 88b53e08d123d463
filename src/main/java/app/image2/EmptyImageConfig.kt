/*
 * A config block that leaves an ImageConfig unchanged, for callers that need no options.
 */
package app.image2

/**
 * 空配置
 */
object EmptyImageConfig : (ImageConfig) -> Unit {
    override fun invoke(config: ImageConfig) {
    }

}
