/*
 * Static helpers that make blocking HTTP calls with HttpURLConnection and return the response body
 * as text. doPost sends a form-encoded body and returns an empty string for any status other than
 * 200. get reads the body directly, and getJSON parses that body as a JSON object. Every response
 * line is re-joined with "\n", so a non-empty result ends in a newline.
 */
package com.welnerel.apiadapter.huawei;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpUtils类
 * 封装了一些采用HttpURLConnection发送HTTP请求的方法
 **/
public class HttpUtils{

    /**
     * 发送一个POST请求,并返回一个响应信息
     * @param url 提交到的URL
     * @param param 提交的参数集合
     * @return 响应消息
     * @throws IOException
     */
    public static String doPost( String url,Map<String,String> param) throws IOException {
        return doPost(url,param,"UTF-8");
    }

    /**
     * 发送一个POST请求,并返回一个响应信息
     * @param url 提交到的URL
     * @param param 提交的参数集合
     * @param charset 编码字符集
     * @return 响应消息
     * @throws IOException
     */
    public static String doPost( String url,Map<String,String> param,String charset) throws IOException
    {
        // Collects the response body, and stays empty unless the status is 200.
        StringBuffer sb2 = new StringBuffer();

        //发送POST请求
        URL httpUrl = null; //HTTP URL类 用这个类来创建连接
        //创建URL
        httpUrl = new URL( url );
        //建立连接
        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
        conn.setRequestMethod("POST");
        //设置一些属性
        conn.setConnectTimeout(5000);//设置连接超时为5秒
        conn.setRequestProperty("Charset", charset);
        // The content type always declares utf-8, whatever the charset argument is.
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");//设置请求内容类型是urlencode方式
        conn.setDoOutput(true);//设置输出数据
        conn.setDoInput(true);//设置输入数据
        conn.setUseCaches(false);//设置缓存
        //发送请求
        conn.connect();

        //使用StringBuilder对象拼装参数,以“&”分隔
        StringBuilder sb = new StringBuilder();
        // Only values are URL-encoded, in the map's key iteration order. For example, {q: "a b"}
        // gives "q=a+b&", and the trailing & is then cut. An empty map leaves sb empty, and that
        // substring throws StringIndexOutOfBoundsException.
        for( String key : param.keySet()){
            sb.append( key).append("=").append(URLEncoder.encode(param.get(key),charset)).append("&");
        }
        //去掉最后一个字符
        String parameter=sb.substring(0, sb.length()-1);

        // Closing the writer completes the request body, and the response code is read only after
        // that.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter (conn.getOutputStream(),charset) );
        bw.write(parameter);
        bw.close();

        //判断是否正常相应(状态码200为正常响应)
        if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
            //获取响应流
            InputStream in = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(in,charset);
            BufferedReader buffr = new BufferedReader(isr);
            //响应内容
            String responseInfo  = null;
            // Line terminators are replaced with "\n", so "\r\n" bodies come back with "\n"
            // endings.
            while((responseInfo = buffr.readLine()) != null){
                sb2.append( responseInfo).append("\n");
            }
            //关闭流
            buffr.close();
            isr.close();
            in.close();
            conn.disconnect();
        }
        // Any status other than 200 returns an empty string without reading the body.
        return sb2.toString();
    }

    /**
     * 发送一个GET请求,使用UTF-8字符集
     * @param url 请求的URL地址
     * @return 响应的字符串
     * @throws IOException
     */
    public static String get(String url) throws IOException{
        return get(url,"utf-8");
    }

    /**
     * 发送一个GET请求
     * @param url 请求的URL地址
     * @param charset 字符集
     * @return 响应的字符串
     */
    public static String get(String url,String charset) throws IOException{
        //利用StringBuffer对象拼装响应数据
        StringBuffer sb = new StringBuffer();
        //创建连接URL对象
        URL httpurl = new URL( url);
        HttpURLConnection conn = ( HttpURLConnection) httpurl.openConnection();
        //设置连接超时5秒
        conn.setConnectTimeout( 5000);
        //设置为GET请求
        conn.setRequestMethod("GET");
        conn.setRequestProperty("contentType", charset);

        //获取响应流
        InputStream in = conn.getInputStream();
        // getInputStream throws IOException for error statuses such as 404, so unlike doPost this
        // method never returns an empty result for a failed status.
        InputStreamReader isr = new InputStreamReader(in,charset);
        BufferedReader buffr = new BufferedReader(isr);
        //响应内容
        String responseInfo  = null;
        while((responseInfo = buffr.readLine()) != null){
            sb.append( responseInfo).append("\n");
        }
        //关闭流
        buffr.close();
        isr.close();
        in.close();
        conn.disconnect();
        return sb.toString();
    }

    /**
     * Throws JSONException when the body is not a single JSON object.
     */
    public static JSONObject getJSON(String url) throws IOException, JSONException {
        String ret = get(url);
        return new JSONObject(ret);
    }
}
