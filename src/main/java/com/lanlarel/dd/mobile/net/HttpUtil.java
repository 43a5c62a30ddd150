/*
 * Posts data to a server over HttpURLConnection in two ways. postForText sends a URL-encoded
 * string and returns the reply text, while exchangeVo serializes a DataVO to XML with XStream,
 * posts it, and rebuilds a DataVO from the reply. downloadImage copies a network resource into a
 * local file. The static methods catch and log their errors, whereas exchangeVo passes IOException
 * and XStream failures to its caller.
 */
package com.lanlarel.dd.mobile.net;

import android.net.Proxy;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import com.lanlarel.app.appatw.common.DataVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class HttpUtil {

    /**
     * Serves as the XML element name for DataVO in both directions, so the reply must use the same
     * name for fromXML to rebuild a DataVO.
     */
    String voAlias = "com.lanlarel.app.appatw.common.DataVO";

    /**
     * Returns an empty string on timeout or any other failure, so a failed call looks like an
     * empty reply.
     */
    public static String postForText(String url, String xmlParam, int timeOut) {
        String result = "";
        try {
            Log.e("发送的URL==", String.valueOf(url));
            URL ul = new URL(url);
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            HttpURLConnection uc;

            // A proxy is used only when the system reports a default host and a port other than
            // -1.
            if (proxyHost != null && proxyPort != -1) {
                Log.i("AndroidHttpServer", "代理上网");
                SocketAddress sa = new InetSocketAddress(proxyHost, proxyPort);// 指定代理服务器
                java.net.Proxy ph = new java.net.Proxy(java.net.Proxy.Type.HTTP, sa);// 代理对象
                uc = (HttpURLConnection) ul.openConnection(ph);
            } else {
                uc = (HttpURLConnection) ul.openConnection();
            }
            uc.setRequestProperty("Content-Type", "text/xml; charset=gb2312");
            uc.setDoOutput(true);
            uc.setDoInput(true);
            // Values are seconds. With timeOut 30 the connect limit is 10 s and the read limit 30
            // s; with timeOut 20 or less, both limits equal timeOut.
            uc.setConnectTimeout((timeOut > 20 ? timeOut - 20 : timeOut) * 1000);// 设置连接超时时间（不足20秒的请求用全部时间）
            uc.setReadTimeout(timeOut * 1000);// 设置读取超时时间
            uc.setRequestMethod("POST");
            uc.setUseCaches(false);
            uc.setInstanceFollowRedirects(true);
            uc.connect();
            DataOutputStream out = new DataOutputStream(uc.getOutputStream());
            Log.e("发送的数据", String.valueOf(xmlParam));
            // The URL-encoded text is pure ASCII, so writeBytes, which keeps only each char's low
            // byte, loses nothing.
            out.writeBytes(URLEncoder.encode(xmlParam, "utf-8"));
            out.flush();
            out.close();
            InputStreamReader in = new InputStreamReader(uc.getInputStream(), "utf-8");
            BufferedReader buffer = new BufferedReader(in);
            String inputLine = null;
            // 接收返回报文
            while ((inputLine = buffer.readLine()) != null) {
                // readLine drops line breaks, and lines are joined with nothing between them.
                result += inputLine;
            }
            buffer.close();
            in.close();
            // 关闭http连接
            uc.disconnect();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            Log.i("httpHeader", "网络连接超时，请检查网络");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("返回的数据", result);
        return result;
    }

    public static void downloadImage(String resource, String filename) {
        // Resources that URLUtil does not treat as network URLs are logged and skipped; nothing is
        // fetched while storage is not mounted.
        if (!URLUtil.isNetworkUrl(resource)) {
            LogUtil.log("错误地址:" + resource);
        } else if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                URL url = new URL(resource);
                Log.e("下载图片 ", resource);
                LogUtil.log("下载图片地址" + resource);
                URLConnection conn = url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                if (is == null) {
                    LogUtil.log("InputStream ==null");
                }
                File file = new File(filename);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buf = new byte[128];
                int ch = -1;
                while ((ch = is.read(buf)) > 0) {
                    fos.write(buf, 0, ch);
                }
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.log("异常了" + e.toString());
            }
        }
    }

    public final DataVO exchangeVo(String url, DataVO dv) throws IOException {
        XStream xstream = new XStream(new DomDriver());
        xstream.alias("".equals("") ? voAlias : "", com.lanlarel.app.appatw.common.DataVO.class);
        // Any class in the reply outside this package, including list entries from other packages,
        // makes fromXML throw.
        xstream.allowTypesByWildcard(new String[] { "com.lanlarel.app.appatw.common.*" });// XStream 1.4.18起只读出允许的类
        String xml = xstream.toXML(dv);
        URL u = new URL(url);
        HttpURLConnection uc = (HttpURLConnection) u.openConnection();
        uc.setRequestProperty("Content-Type", "text/xml; charset=GB2312");
        uc.setDoOutput(true);
        uc.setDoInput(true);
        uc.setConnectTimeout(60 * 1000);// 设置连接超时时间
        uc.setReadTimeout(60 * 1000);// 设置读取超时时间
        uc.setRequestMethod("POST");
        uc.setUseCaches(false);
        uc.setInstanceFollowRedirects(true);
        uc.connect();
        DataOutputStream out = new DataOutputStream(uc.getOutputStream());
        // Unlike postForText, this uses the platform default charset for encoding, and the reply
        // is read as GB2312.
        out.writeBytes(URLEncoder.encode(xml));
        out.flush();
        out.close();
        InputStreamReader in = new InputStreamReader(uc.getInputStream(), "GB2312");
        BufferedReader buffer = new BufferedReader(in);
        String inputLine = null;
        String returnString = "";
        while ((inputLine = buffer.readLine()) != null) {
            returnString += inputLine + "\n";
        }
        buffer.close();
        com.lanlarel.app.appatw.common.DataVO rv = (com.lanlarel.app.appatw.common.DataVO) xstream.fromXML(returnString);
        uc.disconnect();
        return rv;
    }


}
