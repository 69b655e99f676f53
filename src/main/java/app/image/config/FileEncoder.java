package app.image.config;

import java.io.File;

/**
 * The boolean result tells the caller whether encoding the data to the file succeeded.
 */
public interface FileEncoder {

    /**将数据写入给定文件.
     *
     * @param data    要写入的数据.
     * @param file    用于保存数据的文件
     * @param options 编码时配置的选项.
     */
    boolean encode(Object data, File file, Options options);
}
