package com.caldavio.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 图片缩放
 */
public class ImageUtil {

    /**
     * Scales the image to width x height and encodes it in the format named by fileName's
     * extension (png, jpeg, gif, bmp). Only png and gif keep transparency; the JDK's jpeg and bmp
     * writers take no alpha channel.
     */
    public static byte[] resize(int width, int height, byte[] image, String fileName) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(image));
        if (source == null) {
            throw new IOException("无法读取图片 " + fileName);
        }
        String format = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        boolean alpha = "png".equals(format) || "gif".equals(format);
        BufferedImage target = new BufferedImage(width, height, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = target.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(source, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(target, format, out)) {
            throw new IOException("不支持的图片格式 " + format);
        }
        return out.toByteArray();
    }
}
