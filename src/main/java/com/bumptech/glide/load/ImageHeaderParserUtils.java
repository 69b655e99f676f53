/*
 * Finds an image's orientation or type by asking each ImageHeaderParser in a list, in order, and
 * returning the first answer that is not the sentinel: -1 for orientation, ImageType.UNKNOWN for
 * type. Each public overload turns one input kind (InputStream, ByteBuffer or
 * ParcelFileDescriptorRewinder) into a g_2 or h_2 callback and hands it to the shared loop d or h.
 * After each parser, the callback brings the input back to where it started, so every parser in
 * the list reads the same bytes; otherwise a later parser would see only what an earlier one left
 * unread.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderParserUtils {

    /**
     * A null stream returns -1 and no parser is asked. A stream that cannot mark is wrapped in a
     * RecyclableBufferedInputStream on arrayPool, so the mark and reset below work.
     */
    public static int getOrientation(List list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Sets a read limit of 5242880 bytes (5 MiB). By the InputStream contract, reset may fail
        // if a parser has read more than that since the mark.
        inputStream.mark(5242880);
        final InputStream markedInputStream = inputStream;
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedInputStream, arrayPool);
                } finally {
                    // Sits in finally so the stream goes back to the mark even when the parser
                    // throws, before the exception leaves d.
                    markedInputStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer returns -1. The same buffer is handed to every parser, and
     * ByteBufferUtil.rewind runs in finally after each one, whether it returns or throws.
     */
    public static int getOrientation(List list, final ByteBuffer byteBuffer, final ArrayPool arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(byteBuffer, arrayPool);
                } finally {
                    com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Each parser gets a fresh RecyclableBufferedInputStream over a new FileInputStream on the
     * descriptor from parcelFileDescriptorRewinder.a().
     */
    public static int getOrientation(List list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                int orientation;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()), arrayPool);
                    orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, arrayPool);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        recyclableBufferedInputStream.release();
                    }
                    parcelFileDescriptorRewinder.a();
                    throw th;
                }
                // Reached only when both construction and parsing succeeded, so the stream is
                // non-null here.
                recyclableBufferedInputStream.release();
                // Rewind again so the next parser reads from the start.
                parcelFileDescriptorRewinder.a();
                return orientation;
            }
        });
    }

    /**
     * Tries the parsers in list order and stops at the first result other than -1. An empty list,
     * or one where every parser answers -1, gives -1. An IOException from any parser ends the loop
     * and propagates. Example: results -1, 6, 3 return 6, and the third parser is never called.
     */
    private static int d(List list, g_2 orientationParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationParser.a((ImageHeaderParser) list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same setup as the InputStream getOrientation: null gives UNKNOWN, and a non-markable stream
     * is wrapped and marked with the 5242880-byte limit. Each parser's read is followed by reset
     * in finally.
     */
    public static ImageHeaderParser.ImageType getType(List list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        final InputStream markedInputStream = inputStream;
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedInputStream);
                } finally {
                    markedInputStream.reset();
                }
            }
        });
    }

    /**
     * Takes no ArrayPool; the parser's getType is called with the buffer alone. A null buffer
     * gives UNKNOWN, and ByteBufferUtil.rewind follows every parser.
     */
    public static ImageHeaderParser.ImageType getType(List list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Works like the descriptor-based getOrientation: a new buffered stream per parser, released
     * on both paths. After each attempt, a() is called on the rewinder before the method returns
     * or rethrows.
     */
    public static ImageHeaderParser.ImageType getType(List list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()), arrayPool);
                    type = imageHeaderParser.getType(recyclableBufferedInputStream);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        recyclableBufferedInputStream.release();
                    }
                    parcelFileDescriptorRewinder.a();
                    throw th;
                }
                recyclableBufferedInputStream.release();
                // Rewind again so the next parser reads from the start.
                parcelFileDescriptorRewinder.a();
                return type;
            }
        });
    }

    /**
     * Same first-match loop as d, with UNKNOWN as the sentinel. If every parser answers UNKNOWN,
     * the whole list is tried and UNKNOWN is returned.
     */
    private static ImageHeaderParser.ImageType h(List list, h_2 imageTypeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = imageTypeParser.a((ImageHeaderParser) list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Callback that h invokes once per parser. Each getType overload supplies one that reads its
     * own input and restores it afterwards.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Callback that d invokes once per parser; it returns an orientation or -1. Each
     * getOrientation overload supplies one.
     */
    private interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
