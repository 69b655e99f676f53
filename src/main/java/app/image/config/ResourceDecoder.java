package app.image.config;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * canDecode lets a caller check a source before decoding it. Both methods may throw IOException
 * while reading the source.
 */
public interface ResourceDecoder {

    /**如果能解码给定数据返回{@code true}，否则返回{@code false}.
     *
     * @param source  要检查的数据.
     * @param options 用于控制数据的可选参数.
     */
    boolean canDecode(Object source, Options options) throws IOException;

    /**解码给定数据.
     *
     * @param source  要解码的数据.
     * @param width   输出资源的目标宽度.
     * @param height  输出资源的目标高度.
     * @param options 用于控制输出资源的可选参数
     * @return 解码得到的资源.
     */
    Resource decode(Object source, int width, int height, Options options)
            throws IOException;
}
