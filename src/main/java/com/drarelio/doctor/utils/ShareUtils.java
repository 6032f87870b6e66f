/*
 * Shares or opens a WeChat mini program through the Tencent open SDK, and shrinks the share cover
 * image so it fits. shareMiniProgram builds the mini-program message, then loads the cover with
 * Glide; once the image arrives it runs it through drawWXMiniBitmap and sends the request.
 * drawWXMiniBitmap repeats imageZoom while isOverSize reports more than 128 KB. imageZoom measures
 * the JPEG size and calls zoomImage to scale both sides by the same factor.
 */
package com.drarelio.doctor.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarelio.base.BaseUtilsApplication;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.MyApplication;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * @description：分享
 */
public class ShareUtils {

    /**
     * Created eagerly, and the class keeps no other fields, so every call works only from its
     * arguments.
     */
    private static ShareUtils instance = new ShareUtils();

    public static ShareUtils getInstance() {
        return instance;
    }

    private ShareUtils() {
    }


    /**
     * 分享小程序链接
     *
     * @param id       小程序原始id
     * @param path     分享小程序的指定路径
     * @param title    分享标题
     * @param desc     分享描述
     * @param imageUrl 分享封面图片url
     */
    public void shareMiniProgram(String id, String path, String title, String desc, String imageUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constants.WX_APP_ID);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        // Only an Environmental value of 2000 shares the release mini program; every other value
        // shares the preview type.
        if (Constants.Environmental == 2000) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        } else {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        }
        miniProgramObj.userName = id;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc

        // The share request is sent only from onResourceReady, so nothing is sent until the cover
        // image has loaded. If the load fails, no request is sent at all.
        Glide.with(BaseUtilsApplication.getContext())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The thumbnail must be small enough for the message, so the loaded image
                        // is shrunk first; an image already within 128 KB is used as it is.
                        Bitmap bitmap = drawWXMiniBitmap(resource);
                        msg.setThumbImage(bitmap);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();

                        // Every share uses the same empty transaction string, so requests are not
                        // told apart by this field.
                        req.transaction = "";      // transaction字段用于唯一标识一个请求
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession; //目前支持会话（微信好友）
                        api.sendReq(req);
                    }
                });

    }

    /**
     * 微信小程序自定义图片 大小（kb）
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitMap) {
        Bitmap bitmap = bitMap;

        // Each pass re-encodes at JPEG quality 100 to measure the size. imageZoom aims at 32 KB,
        // below the 128 KB threshold, and the loop ends as soon as the encoded size is 128 KB or
        // less.
        while (isOverSize(bitmap, 128)) {
            bitmap = imageZoom(bitmap);
        }

        return bitmap;
    }

    /**
     * 启动微信小程序
     */
    public void startMiniProgram(String id, String path) {
        // Unlike shareMiniProgram, this always opens the release type, whatever the Environmental
        // setting is.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constants.WX_APP_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 检测bitmap是否超出kb
     */
    public static boolean isOverSize(Bitmap bitmap, int kb) {

        // The size is the length of a fresh quality-100 JPEG encoding, not the in-memory pixel
        // size of the bitmap.
        int bytesPerKb = 1024;
        //1、定义一个ByteArrayOutputStream对象。用来接收bitmap输出的数据
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        //2、将bitmap压缩成JPEG格式的图片输出到ByteArrayOutputStream中，compress的第二个参数quality是压缩质量，一般用100，表示不压缩
        // ，并将压缩完的数据放入到ByteArrayOutputStream中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        //3、使用ByteArrayOutputStream的toByteArray()方法，返回一个byte数组

        byte[] byteArray = outputStream.toByteArray();

        //4、返回bitmap的大小
        double sizeKb = byteArray.length / bytesPerKb;
        // The division above is between ints, so the fraction is dropped before widening. For
        // example, 131,071 bytes gives 127 and does not count as over 128.
        KLog.d("isOverSize : " + sizeKb);
        return sizeKb > kb;
    }

    /**
     * 缩小图片质量
     */
    public static Bitmap imageZoom(Bitmap bitMap) {
        //图片允许最大空间   单位：KB
        double maxSize = 32.00;
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // As in isOverSize, the size is an int division of the JPEG length. So the check below
        // compares whole kilobytes, and 33,791 bytes counts as 32 KB, not over the limit.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();

        //将字节换成KB
        double sizeKb = bytes.length / 1024;
        //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
        if (sizeKb > maxSize) {
            //获取bitmap大小 是允许最大大小的多少倍
            double ratio = sizeKb / maxSize;
            // Example: 128 KB against 32 KB gives ratio = 4. Dividing each side by sqrt(4) = 2 leaves
            // a quarter of the pixels.
            KLog.d("ratio : " + ratio);
            //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(ratio),
                    bitMap.getHeight() / Math.sqrt(ratio));
        }
        // At or below 32 KB the same bitmap object is returned unscaled; otherwise the result is a
        // new bitmap from zoomImage.
        return bitMap;
    }

    /**
     * 通过矩阵 缩放图片
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取原图片的宽高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的 Matrix 对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Each factor is the target size divided by the current size. For example, 1000×800 with a
        // target of 500×400 gives 0.5 for both.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Passing the whole source rectangle with the matrix produces a new bitmap of about the
        // target size, with filtering on. The source bitmap is left as it is.
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }


}
