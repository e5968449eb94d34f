package com.caldavio.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.springframework.util.StringUtils;

/**
 * 图片转换base64位
 */
public class ImageBase64 {


    /**
     * A single shared encoder and decoder serve every static call. The MIME encoder breaks its
     * output into lines of 76 characters joined by CRLF, and the MIME decoder skips line breaks.
     */
    static Base64.Encoder encoder        = Base64.getMimeEncoder();  //base64编码对象
    static Base64.Decoder decoder        = Base64.getMimeDecoder();   //base64解码对象


    /**
     * Manual round trip with fixed local paths: encodes one file, then decodes an embedded string
     * into another file.
     */
    public static void main(String[] args) {
        File file = new File("D:\\tmp\\m.png");
        String imageBinary = getImageBinary(file);
        System.out.printf(imageBinary);
        String base64Image = "iVBORw0KGgoAAAANSUhEUgAAAQUAAAEBCAIAAAD+ZSfQAAACBklEQVR42u3TQQ0AAAjEsDOERIyglgcyaFIFS5bqAU4kAD+AH8AP4AfwA/\ngB/AB+AD+AH8AP4AfwA/gB/AB+AD+AH8AP4AfwA/gB/AB+AD8AfgA/gB/AD+AH8AP4AfwAfgA/gB/AD+AH8AP4AfwAfgA/gB/AD+AH8AP4AfwAfgA/AH4AP4AfwA/gB/AD+\nAH8AH4AP4AfwA/gB/AD+AH8AH4AP4AfwA/gB/AD+AH8AH4APwB+AD+AH8AP4AfwA/gB/AB+AD+AH8AP4AfwA/gB/AB+AD+AH8AP4AfwA/gB/AB+AD+oAH4AP4AfwA/gB/AD+\nAH8AH4AP4AfwA/gB/AD+AH8AH4AP4AfwA/gB/AD+AH8AH4AP0gAfgA/gB/AD+AH8AP4AfwAfgA/gB/AD+AH8AP4AfwAfgA/gB/AD+AH8AP4AfwAfgD8AH4AP4AfwA/gB/AD+\nAH8AH4AP4AfwA/gB/AD+AH8AH4AP4AfwA/gB/AD+AH8AH4A/AB+AD+AH8AP4AfwA/gB/AB+AD+AH8AP4AfwA/gB/AB+AD+AH8AP4AfwA/gB/AB+APwAfgA/gB/AD+\nAH8AP4AfwAfgA/gB/AD+AH8AP4AfwAfgA/gB/AD+AH8AP4AfwAflAB/AB+AD+AH8AP4AfwA/gB/AB+AD+AH8AP4AfwA/gB/AB+AD+\nAH8AP4AfwA7yy6sGxusezREQAAAAASUVORK5CYII=";

        File dest = new File("d:\\tem\\abc.png");
        base64StringToImage(base64Image,dest);
    }




    /**
     * @MethodName : getImageBinary
     * @Description : 将图片转换为Base64位字节
     *
     * @param f 图片对象
     * @return 图片转后的字节
     */
    public static String getImageBinary(File f){
        // Any format ImageIO can read is re-encoded as PNG before Base64, so the output is always
        // PNG data. An IOException is printed and yields null, as does a file no reader takes.
        BufferedImage bi = null;
        try {
            bi = ImageIO.read(f);
            if (bi == null) {
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(bi, "png", baos);
            byte[] bytes = baos.toByteArray();

            // The output is broken into lines and ends without a line break, so trim leaves it
            // as is and the inner breaks stay.
            return encoder.encodeToString(bytes).trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @MethodName : base64StringToImage
     * @Description : 把经过base64位过的字节在转还图片并保存至硬盘
     *
     * @param base64String base64转还码
     * @param dest 要保存的文件
     * @return 是否已保存
     */
    public static boolean base64StringToImage(String base64String,File dest){
        try {
            // The decoded bytes are read as an image and rewritten as PNG whatever format they
            // held. Bytes that are no readable image and I/O errors give false; the latter are
            // also printed.
            byte[] bytes = decoder.decode(base64String);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            BufferedImage bi = ImageIO.read(bais);
            return bi != null && ImageIO.write(bi, "png", dest);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static byte[] convertToByte(String base64String) throws IOException {
        // Null and "" are rejected with an unchecked exception instead of decoding to an empty
        // array.
        if(StringUtils.isEmpty(base64String)){
            throw new RuntimeException("base6String 不能为空");
        }
        return decoder.decode( base64String) ;
    }
    public static String convertToString(byte[] bytes) {
        if (StringUtils.isEmpty(bytes)) {
            throw new RuntimeException("数组不能为空 不能为空");
        }
        // Like getImageBinary, this keeps the inner line breaks; none trails the last line.
        return encoder.encodeToString(bytes);
    }
}
