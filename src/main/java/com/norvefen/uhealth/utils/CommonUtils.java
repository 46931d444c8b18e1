/*
 * Gathers app-wide helpers behind one lazily created instance, so the fields it keeps (last click
 * time, the running countdown, the font cache and the media player) are shared by every caller of
 * getInstance. checkPermissions feeds requestPermissions, which asks only for what is still
 * missing. isTooFast reports a fast click only after setFastClickTime has recorded one.
 * countDownTimer cancels any earlier countdown before starting a new one. The rest are stateless
 * conversions: date strings to parts, timestamps and neighbouring days, field names to units,
 * titles to HTML, strings to MD5 hex, and masked, truncated or split text.
 */
package com.norvefen.uhealth.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class CommonUtils {

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object rather than a partly published one.
     */
    private static volatile CommonUtils instance;

    private CommonUtils() {
    }

    public static CommonUtils getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CommonUtils.class) {
                if (instance == null) {
                    instance = new CommonUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取尚未授予的所需权限
     *
     * @param mActivity
     * @return
     */
    public List<String> checkPermissions(Activity mActivity) {
        // Collects only the permissions not yet granted, in the order audio, write storage, read
        // storage; an empty list means all three are already held.
        List<String> perms = new LinkedList<>();
        addPermission(perms, Manifest.permission.RECORD_AUDIO, mActivity);
        addPermission(perms, Manifest.permission.WRITE_EXTERNAL_STORAGE, mActivity);
        addPermission(perms, Manifest.permission.READ_EXTERNAL_STORAGE, mActivity);
        return perms;
    }

    private void addPermission(List<String> permissionsList, String permission, Context context) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(permission);
    }

    /**
     * Request code sent with every request from requestPermissions, whichever permissions it
     * contains; the activity's onRequestPermissionsResult receives it back to identify the result.
     */
    public final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 10022;

    /**
     * 申请权限
     *
     * @param mActivity
     * @param perms
     */
    public void requestPermissions(Activity mActivity, List<String> perms) {
        // Skips the system dialog when nothing is missing, so the list from checkPermissions can
        // be passed straight in.
        if (!perms.isEmpty())
            ActivityCompat.requestPermissions(mActivity, perms.toArray(new String[perms.size()]), MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }

    public String buildMessage(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        // Only values are written, each followed by CRLF; keys are dropped, and the order is the
        // map's iteration order, so values A and B give A, CRLF, B, CRLF.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getValue() + "\r\n");
        }
        return sb.toString();
    }

    private MediaPlayer mediaPlayer;

    //释放MediaPlayer
    public void releaseMedia() {
        // Pauses before release when playing, then nulls the field so a second call does nothing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            filePath = "";
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private String filePath = "";
    private File file = null;

    /**
     * 点击太快判断
     *
     * @param isInit
     * @return
     */
    private long lastClickTime;

    /**
     * Returns true only when setFastClickTime has recorded a time and fewer than 500 ms have
     * passed since then. The argument is not read, and this call does not update the stored time,
     * so the caller must call setFastClickTime after accepting a click.
     */
    public boolean isTooFast(boolean isInit) {
        if (lastClickTime == 0) {
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        return false;
    }

    /**
     * 设置点击时长
     */
    public void setFastClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 转换对应中文字段名称单位
     *
     * @param unit
     * @return
     */
    public String transferUnit(String unit) {
        // Matches either the Chinese field name or its English key exactly, case included, apart
        // from the two spellings of ahi; any other string gives an empty unit, and a null argument
        // throws NullPointerException from the string switch.
        switch (unit) {
            case "血压":
            case "arteriotony":
                return "mmHg";
            case "血糖":
            case "glucose":
                return "mmol/L";
            case "体温":
            case "temperature":
                return "℃";
            case "血氧饱和度":
            case "spo2":
                return "%";
            case "体重":
            case "weight":
                return "公斤";
            case "身高":
            case "height":
                return "cm";
            case "脉率":
            case "heartRate":
                return "次/分";
            case "血尿酸":
            case "uricacid":
                return "μmol/L";
            case "血红蛋白":
            case "hemoglobin":
                return "g/L";
            case "ahi":
            case "AHI":
                return "次/小时";
            default:
                return "";
        }
    }

    /**
     * 异常指标标题颜色不同
     *
     * @param title
     * @param colorString
     * @return
     */
    public String AddColorString(String title, String colorString) {
        // Wraps the whole title in bold and colours only the bracketed part, brackets included, so
        // X【Y】Z becomes bold X, coloured 【Y】, then Z; the fallback colour applies when colorString
        // is null or empty.
        String color = TextUtils.isEmpty(colorString) ? "#4988FD" : colorString;//默认蓝色
        String remindTitle = "";
        try {
            // A title lacking 【 or 】 makes one of the substring indexes invalid; the exception is
            // caught and the empty string is returned.
            int star = title.indexOf("【");
            int end = title.indexOf("】");
            String text1 = title.substring(0, star);
            String text2 = title.substring(star, end + 1);
            String text3 = title.substring(end + 1);
            remindTitle = "<b>" + text1 + "<font color='" + color + "'>" + text2 + "</font>" + text3 + "</b>";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remindTitle;
    }

    /**
     * @param localData
     * @return
     */
    public Spanned addColorString2(List<String> localData) {
        // Element 0 is the count of abnormal items and is shown on its own; elements from index 1
        // are joined with no separator into the second highlighted span. An empty list throws from
        // get(0).
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < localData.size(); i++) {
            if (i > 0) {
                builder.append(localData.get(i));
            }
        }
        return Html.fromHtml("近期存在 <font color='#F8701B'>" + localData.get(0) + "个 </font> 异常项，涉及"
                + "<font color='#F8701B'>" + builder + "</font>,需要重点关注哦。");
    }

    /**
     * 将时间切割时分秒
     *
     * @param date
     * @return
     */
    public Map<String, String> transferDate(String date) {
        Map<String, String> map = new HashMap();
        try {
            // Parses the full timestamp once, then reformats each field with its own pattern,
            // giving zero-padded strings such as 03 for the month; seconds are left out. A parse
            // failure is caught and leaves the map empty.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parse = format.parse(date);
            SimpleDateFormat y = new SimpleDateFormat("yyyy");
            SimpleDateFormat M = new SimpleDateFormat("MM");
            SimpleDateFormat d = new SimpleDateFormat("dd");
            SimpleDateFormat H = new SimpleDateFormat("HH");
            SimpleDateFormat m = new SimpleDateFormat("mm");
            map.put("year", y.format(parse));
            map.put("month", M.format(parse));
            map.put("day", d.format(parse));
            map.put("hour", H.format(parse));
            map.put("minute", m.format(parse));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * @param timeStr yyyy-MM-dd HH:mm:ss格式时间字符串
     * @return 时间戳
     */
    public long dateToTimestamp(String timeStr) {
        // Zero comes back when parsing fails, which callers cannot tell apart from the epoch
        // itself; the string is read in the device's default time zone.
        long timestamp = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStr);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 判断是否在当前日期附近的前后一个月
     *
     * @param dateStr yyyy-MM-dd格式时间字符串
     * @return true:在当前日期的前后30天内，false不在前后天内
     */
    public boolean isWithin30Days(String dateStr) {
        // 定义日期格式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // 解析传入的日期字符串
        LocalDate inputDate = LocalDate.parse(dateStr, formatter);
        // 当前日期
        LocalDate currentDate = LocalDate.now();
        // 当前日期前30天的日期
        LocalDate dateBefore30Days = currentDate.minus(30, ChronoUnit.DAYS);
        // 当前日期后30天的日期
        LocalDate dateAfter30Days = currentDate.plus(30, ChronoUnit.DAYS);
        // 判断输入的日期是否位于计算出的范围内
        return inputDate.isAfter(dateBefore30Days) && inputDate.isBefore(dateAfter30Days);
    }

    /**
     * 检测传入时间是否是一周内(前七天)
     *
     * @param dateString
     * @return
     */
    public boolean isWithinOneWeek(String dateString) {
        // 创建一个日期格式化器，格式为"yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The window is open at both ends: a time exactly seven days ago, or any time after now,
        // returns false, as does unparseable input.
        try {
            // 解析输入的日期字符串
            Date inputDate = dateFormat.parse(dateString);
            // 获取当前日期
            Date currentDate = new Date();
            // 获取7天前的日期
            long sevenDaysAgoMillis = currentDate.getTime() - (7 * 24 * 60 * 60 * 1000);
            // The seven-day span is 604,800,000 ms, small enough for the int arithmetic above
            // before it is subtracted from the long current time.
            Date sevenDaysAgo = new Date(sevenDaysAgoMillis);
            // 检查输入日期是否在7天前到当前日期之间
            return inputDate.after(sevenDaysAgo) && inputDate.before(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private android.os.CountDownTimer timer;

    /**
     * 计时
     *
     * @param callBack
     */
    public void countDownTimer(CallBackClass callBack) {
        // Cancels any countdown already running, so only the timer held in this instance fires
        // callbacks.
        countDownTimerFinish();
        // Runs for 60 s, ticking every second; onTick reports whole seconds left, truncated, so
        // 59,980 ms remaining is reported as 59.
        timer = new android.os.CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                callBack.CountDownTimerTick(String.valueOf((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                callBack.CountDownTimerFinish();
            }
        }.start();
    }

    //计时完毕
    public void countDownTimerFinish() {
        // CountDownTimer.cancel does not call onFinish, so a stopped countdown never reports
        // completion; nulling the field makes repeated calls do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * md5编码
     *
     * @param s
     * @return
     */
    public String md5(String s) {
        // Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
        // characters; null comes back only if the MD5 algorithm is unavailable.
        try {
            //拿到一个MD5转换器
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //输入的字符串转换成字节数组
            byte[] inputByteArray = s.getBytes();
            //inputByteArray是输入字符串转换得到的字节数组
            byte[] outputByteArray = digest.digest(inputByteArray);
            //转换并返回结果，也是字节数组，包含16个元素
            StringBuilder md5StrBuff = new StringBuilder();
            for (byte b : outputByteArray) {
                //字节数组转换为 十六进制 数
                String val = Integer.toHexString(b & 0xFF);
                // toHexString drops the leading zero of small bytes, so 0x0A gives a; prepending 0
                // keeps every byte two characters wide.
                if (val.length() == 1) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(val);
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private final HashMap<String, Typeface> fontCache = new HashMap<>();

    //加载字体文件
    public Typeface getTypeface(String fontName, Context context) {
        // Fonts are cached by file name under assets/fonts; a failed load returns null without
        // caching anything, so the next call tries again.
        Typeface typeface = fontCache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            } catch (Exception e) {
                return null;
            }

            fontCache.put(fontName, typeface);
        }

        return typeface;
    }

    /**
     * 获得时间的前后一天
     *
     * @param localDate
     * @param isBefore
     * @return
     */
    public String getPreAndNextDay(String localDate, boolean isBefore) {
        try {
            // 指定日期格式
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            // 将字符串解析为 LocalDate 对象
            LocalDate date = LocalDate.parse(localDate, formatter);

            // 计算前一天
            LocalDate previousDay = date.minusDays(1);

            // 计算后一天
            LocalDate nextDay = date.plusDays(1);

            // 输出结果
            System.out.println("输入日期: " + localDate);
            System.out.println("上一天: " + previousDay.format(formatter));
            System.out.println("下一天: " + nextDay.format(formatter));
            // Neighbouring days come from LocalDate arithmetic, so month and year boundaries roll
            // over correctly; input not in yyyy-MM-dd form is caught and yields an empty string.
            if (isBefore) {
                return previousDay.format(formatter);
            }
            return nextDay.format(formatter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //字符串 手机号替换为星呼
    public String replaceChars(String str) {
        // 检查字符串是否足够长
        if (str.length() >= 7) {
            // 替换指定位置的字符为*号
            return str.substring(0, 3) + "****" + str.substring(7);
        }
        // Strings of seven or more characters keep their first three characters and everything
        // from index 7, so abcdefghijk becomes abc****hijk and a seven-character string ends in
        // the stars; shorter strings come back unchanged.
        return str;
    }

    //获取URL中的类型并转换
    public String getCharactersAfterDot(String str) {
        // 查找最后一个点的位置
        int lastDotIndex = str.lastIndexOf('.');

        // 检查是否找到点并且点后面有字符
        if (lastDotIndex != -1 && lastDotIndex < str.length() - 1) {
            // 返回最后一个点后面的字符串并转换为小写
            return str.substring(lastDotIndex + 1).toLowerCase();
        } else {
            // 如果没有找到点或点后面没有字符，返回空字符串
            return "";
        }
    }

    //判断如果是超过七位添加...
    public String getAddThreePoint(String str) {
        // Strings longer than seven characters keep their first seven plus three dots, so ten
        // characters become seven and an ellipsis; seven or fewer come back unchanged.
        if (str.length() > 7) {
            return str.substring(0, 7) + "...";
        }
        return str;
    }

    //取出指定字符串中的数字
    public static String extractNumbers(String input) {
        // 正则表达式，用于匹配数字
        String regex = "\\d+";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 创建匹配器对象
        Matcher matcher = pattern.matcher(input);
        // 用于存储提取出的数字
        StringBuilder numbers = new StringBuilder();
        // 遍历输入字符串中的所有匹配项
        while (matcher.find()) {
            // 将匹配的数字添加到结果中
            numbers.append(matcher.group());
        }
        // 如果没有找到数字，则返回空字符串
        return numbers.toString();
    }

    /**
     * 校验手机号：1开头，第二位3-9，共11位数字
     *
     * @return boolean
     */
    public boolean isValidPhoneNumber(String phoneNumber) {
        // Pattern.matches requires the whole string to match: a 1, then a digit from 3 to 9, then
        // nine more digits, eleven in all.
        String regex = "^1[3-9]\\d{9}$";
        return Pattern.matches(regex, phoneNumber);
    }

    //解析提取内部表格
    public String getTableHeadString(String input) {
        // 定义正则表达式
        String regex = "<table>(.*?)</table>";
        // 创建Pattern对象
        Pattern pattern = Pattern.compile(regex);
        // 创建Matcher对象
        Matcher matcher = pattern.matcher(input);
        // 查找匹配项
        if (matcher.find()) {
            // Only the first table is returned, and without DOTALL the dot stops at line breaks,
            // so a table whose content spans lines is not found.
            return matcher.group(1);  // 返回第一个匹配项的内容
        }
        return "";  // 如果没有匹配项，返回空字符串
    }

    //分割所有表格[table]
    public List<String> getTableHeadString2(String input, String start, String end) {
        // start and end go into the pattern unescaped, so regex metacharacters in them act as
        // regex syntax; the lazy group stops each match at the nearest end marker, giving one
        // entry per block.
        List<String> matchList = new ArrayList<>();
        // 定义正则表达式
        String regex = start + "(.*?)" + end;
        // 创建Pattern对象
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);  // Pattern.DOTALL表示让.匹配任意字符（包括换行符）
        // 创建Matcher对象
        Matcher matcher = pattern.matcher(input);
        // 查找匹配项并添加到列表中
        while (matcher.find()) {
            matchList.add(matcher.group(1));  // group(1)返回第一组捕获的内容
        }
        return matchList;
    }

    //静默删除匹配内容
    public void deleteString() {
        String input = "这是一段文本 <table>表格内容</table> 这是另一段文本";
        Pattern pattern = Pattern.compile("<table>.*?</table>", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(input);
// 删除所有匹配的内容
        String result = matcher.replaceAll("");
    }

    //根据换行符切割字符串
    public List<String> SplitString(String input) {
        // 定义正则表达式，匹配换行符（包括Windows和Unix风格的换行）
        String regex = "\\r?\\n";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 创建匹配器
        Matcher matcher = pattern.matcher(input);
        // 初始化列表
        List<String> lines = new ArrayList<>();
        // 记录匹配项的起始位置
        int lastEnd = 0;
        // 找到每个匹配项，并添加到列表中
        while (matcher.find()) {
            // 添加从lastEnd到当前匹配行首位置的子字符串
            lines.add(input.substring(lastEnd, matcher.start()));
            // 更新lastEnd为当前匹配行末尾位置
            lastEnd = matcher.end();
        }
        // 添加最后一行
        lines.add(input.substring(lastEnd));
        // Text after the last line break is always added, so input ending in a newline gives a
        // trailing empty entry and empty input gives one empty string; a, CRLF, b, LF yields a, b
        // and an empty string.
        return lines;
    }

    //方式二按换行符切割字符串
    public List<String> bufferedReaderSplitString(String str) {
        // Unlike SplitString, readLine also splits on a lone carriage return and adds no trailing
        // empty entry, so a, CRLF, b, LF gives just a and b, and empty input gives an empty list.
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new StringReader(str))) {
            String line;
            // 读取每一行，直到读完所有行
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public int sp2px(float spValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 sp at a
        // scaled density of 2.75 gives 27.5 + 0.5, so 28.
        final float fontScale = GlideImageUtils.getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Callbacks used by countDownTimer: CountDownTimerTick once per second with the seconds left,
     * and CountDownTimerFinish when the 60 s run completes.
     */
    public interface CallBack {

        void CountDownTimerTick(String time); //计时

        void CountDownTimerFinish(); //计时完毕

        void playMusicCallBack(View view); //暂停播放

    }

    /**
     * Empty implementations of all three methods, so a subclass passed to countDownTimer overrides
     * only what it needs.
     */
    public static class CallBackClass implements CallBack {

        @Override
        public void CountDownTimerTick(String time) {
        }

        @Override
        public void CountDownTimerFinish() {
        }

        @Override
        public void playMusicCallBack(View view) {
        }

    }

}
