/*
 * Static helpers that turn millisecond timestamps, Date objects and date strings into fixed text
 * patterns, build relative-time labels, check strings against regular expressions, mask personal
 * fields, hash bytes to MD5 hex and format numbers with fixed decimals. The only shared state is
 * two ThreadLocal SimpleDateFormat fields, one parsing yyyy-MM-dd HH:mm:ss text and one formatting
 * yyyy-MM-dd. parseDateTime feeds relativeTime, isToday and tomorrowTimeMillis, and its null
 * return marks text it could not parse. Many helpers catch exceptions, print the stack trace and
 * return an empty or zero default instead of throwing.
 */
package com.mivirel.app.utils;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataFormatUtils {
  
    /**
     * SimpleDateFormat keeps mutable state and is not safe to share between threads, so each
     * thread gets its own parser, created lazily on first get().
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeParser =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }
            };

    /**
     * Adds the given signed number of months to the current local date and returns it as
     * yyyy-MM-dd. Calendar clamps the day, so day 31 plus one month lands on the last day of a
     * 30-day month. A blank or non-numeric argument returns "" because the NumberFormatException
     * is caught.
     */
    @SuppressLint("SimpleDateFormat")
	public static String addMonths(String months){
        String date = "";
        try {
            if (!isBlank(months)) {
                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
                Calendar ca = Calendar.getInstance();
                ca.add(Calendar.MONTH, Integer.parseInt(months));
                date = dt.format(ca.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    
    @SuppressLint("SimpleDateFormat") 
    public static String currentDateTime(){
    	return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
    
	/**
	 * A time of exactly 0 is treated as "no value" and gives "" rather than the epoch's clock
	 * time.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		return time == 0 ? "" : format.format(new Date(time));
	}
    
    @SuppressLint("SimpleDateFormat")
	public static String formatDateUnderscore(long date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd");
        return date == 0 ? "" : df.format(new Date(date));
    }
    
    @SuppressLint("SimpleDateFormat") 
    public static String formatDateOnly(long date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");     
        return date == 0 ? "" : df.format(new Date(date));
    }

    /**
     * Returns null when the text does not fit yyyy-MM-dd HH:mm:ss; callers rely on that null, as
     * relativeTime turns it into "Unknown" and isToday into false.
     */
    public static Date parseDateTime(String inString) {
        Date ioe;
        try {
            ioe = dateTimeParser.get().parse(inString);
        } catch (ParseException e) {
            ioe = null;
        }
        return ioe;
    }

    public static String formatRelative(long date) {
        return relativeTime(new Date(date));
    }

    public static String formatRelativeFromString(String date) {
        return relativeTime(parseDateTime(date));
    }

    /**
     * Per-thread yyyy-MM-dd formatter; relativeTime and isToday compare its output to test whether
     * two instants fall on the same local calendar day.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormatter =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd");
                }
            };

    /**
     * Labels an instant relative to now. A null date gives "Unknown"; the same calendar day gives
     * minutes or hours since, and earlier days are handled by the local day count below.
     */
    public static String relativeTime(Date date) {
        if (date == null) {
            return "Unknown";
        }

        Calendar now = Calendar.getInstance();

        // Same-day case. Whole hours are floored, and minutes are floored but raised to at least
        // 1: 30 seconds ago gives "1分钟前", 59 minutes "59分钟前", 2 h 30 min "2小时前". A later time on
        // the same day has a negative difference, so hour is 0 and max(negative, 1) still gives
        // "1分钟前".
        if (dateFormatter.get().format(now.getTime()).equals(dateFormatter.get().format(date))) {
            int hour = (int) ((now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));
            if (hour == 0) {
                return (long) Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1)
                        + "分钟前";
            } else {
                return hour + "小时前";
            }
        }

        // Day numbers come from dividing epoch millis shifted by the local zone offset by
        // 86,400,000, so they count local days.
        long days = (date.getTime() + now.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
        long currentDays = (now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis())) / (1000 * 60 * 60 * 24);

        int daysElapsed = (int) (currentDays - days);
        if (daysElapsed == 0) {
            int hour = (int) ((now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));
            if (hour == 0) {
                return (long) Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1)
                        + "分钟前";
            } else {
                return hour + "小时前";
            }
        }
        // Counts calendar days rather than elapsed hours, so an instant late on the previous local
        // day is "昨天" even when it was only minutes ago.
        if (daysElapsed == 1) {
            return "昨天";
        }
        if (daysElapsed == 2) {
            return "前天";
        }
        // 3 to 10 days give "N天前" and more than 10 gives the yyyy-MM-dd date. A negative count,
        // from a date in a later local day, falls through to "".
        if (daysElapsed > 2 && daysElapsed <= 10) {
            return daysElapsed + "天前";
        }
        if (daysElapsed > 10) {
            return dateFormatter.get().format(date);
        }

        return "";
    }

    /**
     * False both when the text does not parse and when it names another local calendar day.
     */
    public static boolean isToday(String date) {
        Date now = parseDateTime(date);
        Date today = new Date();
        return now != null && dateFormatter.get().format(today).equals(dateFormatter.get().format(now));
    }

	/**
	 * Only space, tab, CR and LF count as blank; any other character, including other Unicode
	 * whitespace, makes the string non-blank.
	 */
	public static boolean isBlank(String str) {
        if (str == null || "".equals(str))
            return true;
        
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires word-character runs joined by -, + or . before the @, then a domain of word runs
     * joined by - or . that contains at least one dot-separated part.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    public static boolean isEmail(String email) {
        // trim() is used only for the emptiness check; the pattern is matched against the
        // untrimmed text, so a leading or trailing space makes it fail.
        return email != null && email.trim().length() != 0 && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Any failure, including null or surrounding spaces, yields def; "42" gives 42 while " 42"
     * gives def.
     */
    public static int parseIntOrDefault(String string, int def) {
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return def;
        }
    }

	/**
	 * Parses the object's toString(), so Integer 5 gives 5 but Double 5.0 gives "5.0", which fails
	 * and yields 0.
	 */
	public static int toIntOrZero(Object x) {
		return x != null ? DataFormatUtils.parseIntOrDefault(x.toString(), 0) : 0;
	}

    public static long parseLongOrZero(String string) {
        try {
            return Long.parseLong(string);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Boolean.parseBoolean does not throw; it is true only for "true" in any letter case, so every
     * other value including null gives false.
     */
    public static boolean parseBooleanSafe(String string) {
        try {
            return Boolean.parseBoolean(string);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**  
     * 手机号验证  
     */  
    public static boolean isPhoneNumber(String phone){
        // Accepts exactly 11 digits whose first three are 13x, 145, 147, 15x, 18x, 170, 176, 177
        // or 178.
        Pattern p = Pattern.compile("(^(13[0-9]|14[57]|15[0-9]|18[0-9]|17[0678])[0-9]{8}$)");
        Matcher m = p.matcher(phone);
        return m.matches(); 
    }
    
    public static boolean isChineseText(String text) {
        Pattern p = Pattern.compile("(^([\u4e00-\u9fa5]{2,20})$)");
        Matcher m = p.matcher(text);
        return m.matches(); 
	}
    
    public static boolean isBankCard(String text) {
      Pattern p = Pattern.compile("(^([0-9]{16,19})$)");
      Matcher m = p.matcher(text);
      return m.matches(); 
	}

	public static boolean isIdCard(String text) {
		// Accepts 15 digits, 18 digits, or 17 digits followed by a digit or X/x; matches() still
		// requires the whole string to fit one alternative.
		Pattern p = Pattern.compile("(^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$)");
		Matcher m = p.matcher(text);
		return m.matches(); 
	}

	public static boolean isChineseName(String text) {
	      Pattern p = Pattern.compile("(^([\u4e00-\u9fa5]{2,20})$)");
	      Matcher m = p.matcher(text);
	      return m.matches(); 
	}

    public static boolean isUsername(String text){
        Pattern p = Pattern.compile("(^([\\w\u4e00-\u9fa5-]{1,25})$)");
        Matcher m = p.matcher(text);
        return m.matches(); 
    }

	public static boolean isPassword(String text) {
      // Six to sixteen characters from \w only (letters, digits, underscore); any symbol rejects
      // it.
      Pattern p = Pattern.compile("(^([\\w]{6,16})$)");
      Matcher m = p.matcher(text);
      return m.matches(); 
	}


	public static boolean isSixDigitCode(String text) {
		Pattern p = Pattern.compile("(^\\d{6}$)");
		Matcher m = p.matcher(text);
		return m.matches();
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String today() { 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}
	
	/**  
	 * 判断字符串是否只含数字
	 * @param Date 待检查的字符串
	 * @return boolean
	 */  
	public static boolean isDigitsOnly(String Date) {
		// The * quantifier lets the empty string match, so "" returns true.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(Date);
		return isNum.matches();
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(long timeInMillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(timeInMillis));
	}
	
	@SuppressLint("SimpleDateFormat") 
    public static String formatDateMinute(long date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 	
        return df.format(new Date(date));
    }
    
    /**
     * Converts yyyyMMdd text to yyyy-MM-dd. Blank or unparseable input falls through to today's
     * date in the compact yyyyMMdd form, not the dashed one.
     */
    @SuppressLint("SimpleDateFormat") 
    public static String compactDateToDash(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            if(!isBlank(date))
                return formatDate(df.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df.format(new Date());   
    }

    /**
     * Parses yyyyMMddHHmmssSSS text and keeps only its date part as yyyy-MM-dd; on a parse failure
     * it returns the current time in the full 17-digit compact form.
     */
    @SuppressLint("SimpleDateFormat") 
    public static String parseCompactDateTime(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        try {          
            return formatDate(df.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df.format(new Date());   
    }

	/**
	 * Today's string is split back into year, month and day. DAY_OF_WEEK runs from Sunday=1 to
	 * Saturday=7, so on a Wednesday (4) the calendar moves back four days to the previous
	 * Saturday, and the loop adds a day before each entry, yielding Sunday through Saturday of the
	 * current week as unpadded M-d text.
	 */
	public static String[] weekDatesFromMonday()
	{
		String cDate = today();
		String[] dates = new String[7];
		int currentYear = Integer.valueOf(cDate.split("-")[0]);// 取今天是哪年(yyyy)
		int currentMonth = Integer.valueOf(cDate.split("-")[1]);
		int currentDay = Integer.valueOf(cDate.split("-")[2]);
		Calendar calendar = Calendar.getInstance();
		calendar.set(currentYear, currentMonth - 1, currentDay);
		calendar.add(Calendar.DAY_OF_MONTH,- calendar.get(Calendar.DAY_OF_WEEK));
		String tDate = new String();
		for (int i = 0; i < 7; i++)
		{
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			// Calendar.MONTH is zero-based, so 1 is added to show months 1 to 12.
			tDate = calendar.get(Calendar.MONTH) + 1 + "-"+ calendar.get(Calendar.DATE);
			dates[i] = tDate;
		}

		return dates;
	}

	@SuppressLint("SimpleDateFormat")
	public static String[] lastSevenDays() 
	{
		String[] dates = new String[7];
		Calendar cd = Calendar.getInstance();  
		
		for(int i=6;i>=0;i--){
			// The calendar is reset to now on every pass so each offset is applied once; entries
			// run from six days ago at index 0 to today at index 6.
			cd.setTime(new Date());
			cd.add(Calendar.DAY_OF_YEAR, -i);
			SimpleDateFormat df = new SimpleDateFormat("MM/dd");  
			dates[6-i] = df.format(cd.getTime());  
		}
		
		return dates;	
	
	}
	
	/* 获取当前日期以前的前N天 */
	public static String dateDaysAgo(int N) 
	{
		// A negative N moves forward instead; the result uses a two-digit year.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -N);
		Date date = c.getTime();
		SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");  
		return df.format(date);
	}
	
	/* 获取今天的日期 */
    @SuppressLint("SimpleDateFormat") 
	public static String todayShortYear() {
		SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");  
        return df.format(new Date()); 
	}
	
	/* 提取字符串最后四位 */
	public static String lastFourChars(String str) {
		String res = "";
		try{
			res = str.substring(str.length() - 4, str.length());
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * MD5 always yields 16 bytes, which become 32 lowercase hex characters, two per byte. Returns
	 * null only if the digest algorithm is unavailable.
	 */
	public static String md5Hex(byte[] dataBytes)
    {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'}; 
        try
        {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(dataBytes);
            byte[] md = mdTemp.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++)
            {
                byte byte0 = md[i];
                // The byte is sign-extended to int, >>> binds tighter than &, and the mask keeps
                // the high nibble: byte 0xAB (-85) gives 'a' here and 'b' on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

	public static String maskName(String name){

		String xname = "";
		try{
			// Length 4 keeps two characters, lengths 2 and 3 keep one, and every other length (1,
			// or 5 and up) keeps one plus "***". Empty or null input throws inside the try and
			// returns "".
			switch (name.length()) {
			case 4:
				xname = name.substring(0, 2) + "**";
				break;
			case 3:
				xname = name.substring(0, 1) + "**";
				break;
			case 2:
				xname = name.substring(0, 1) +"*";
				break;
			default:
				xname = name.substring(0, 1) +"***";	
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return xname;
	}
	 
	public static String maskPhone(String phone){
		String res = "";
		
		try{
			if(isBlank(phone)){
				return "";
			}
			
			// Keeps the first three and everything from index 7: "13812345678" becomes
			// "138****5678". Text shorter than 7 characters throws and returns "".
			res = phone.substring(0, 3)+"****"+phone.substring(7, phone.length());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return res;
	}
	
	public static String maskBankCard(String card){
		String res = "";
		
		try{
			if(!isBlank(card)){
				// The output always shows four groups regardless of the real card length; input
				// shorter than four characters throws and returns "".
				res="**** **** **** " + card.substring(card.length()-4, card.length());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return res;
	}
	
	public static String lastFourDigits(String card){
		String res = "";
		
		try{
			if(!isBlank(card)){
				res= card.substring(card.length()-4, card.length());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return res;
	}
	
	public static String maskEmail(String email){
		String res = "";
		String domain = "";
		
		try{
			if(isBlank(email)){
				return "";
			}
			
			// The domain is cut at the last @, so a local part that itself contains @ stays in the
			// masked section.
			if(email.contains("@")){
				domain = email.substring(email.lastIndexOf("@"), email.length());
				email = email.substring(0, email.lastIndexOf("@"));
			}
			
			int len = email.length();
			
			if(len == 2){
				return email.substring(0, 1)+"*" + domain;
			}
			
			// A third of the local part, floored, is shown at each end and the rest is starred:
			// "abcdef" gives num 2 and "ab**ef"; "abc" gives "a*c"; a one-character part gives num
			// 0 and just "*".
			int num = len/3;
			StringBuilder str = new StringBuilder();
			str.append(email.substring(0, num));
			for (int i = 0; i < len- num*2; i++) {
				str.append("*");
			}
			str.append(email.substring(len-num, len));
			
			return str.toString() + domain;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return res;
	}
	
	public static float roundOneDecimalUp(float value){
		float res = 0;
		
		try{
			 // The float's shortest decimal text is used, so 1.2f stays 1.2 and ROUND_UP, which
			 // moves away from zero, keeps it at 1.2. NaN or infinity throws and leaves 0.
			 BigDecimal b = new BigDecimal(Float.toString(value));  
			 res = b.setScale(1, BigDecimal.ROUND_UP).floatValue();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return res;
	}
	
	public static float roundOneDecimal(float value){
		float res = 0;
		
		try{
			 // new BigDecimal(float) takes the float's exact binary value rather than its decimal
			 // text; 0.25f is exact, so HALF_UP gives 0.3. NaN or infinity throws and leaves 0.
			 BigDecimal b = new BigDecimal(value);  
			 res = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return res;
	}
	
	public static float roundTwoDecimal(float value){
		float res = 0;
		
		try{
			BigDecimal b = new BigDecimal(value);
			res = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return res;
	}
	
	
	/**
	 * BigDecimal.valueOf uses the double's shortest decimal text, so 2.345 rounds HALF_UP to 2.35.
	 * NaN or infinity throws, and this overload does not catch it.
	 */
	public static double roundTwoDecimal(double value){
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 1 when price is above ref, -1 when below, 0 when equal.
	 */
	public static int getPriceColorState(double price, double ref){
		// If either value is NaN both comparisons are false and 0 is returned.
		return price > ref ? 1 : price < ref ? -1 : 0;
	}

	public static String formatRate(double rate){
		// Shows at most two decimals and drops trailing zeros: 3.10 gives "3.1" and 2.0 gives "2";
		// DecimalFormat rounds HALF_EVEN by default.
		return new DecimalFormat("0.##").format(rate);
	}

	public static String formatMoneyMin2(double money){
	    String ret = "0";
	    try{
	        // At least two and at most six decimals: 1.5 gives "1.50", 1.23456789 gives
	        // "1.234568".
	        DecimalFormat format = new DecimalFormat("0.00####");
	        ret = format.format(money);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	    return ret;
	}
	
	public static String formatMoneyOneDecimal(double money){
	    String ret = "0";
	    try{
	        DecimalFormat format = new DecimalFormat("0.0");
	        ret = format.format(money);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	    return ret;
	}
	
	public static String extractSixCharNumber(String str){
	    String ret = "";
	    // Scans runs of digits and dots; the last run exactly six characters long wins, so
	    // "x123456y7.8901" returns "7.8901". Each such run is also printed to standard output.
	    String regEx="[0-9\\.]+";      
        Pattern p=Pattern.compile(regEx);      
        Matcher m=p.matcher(str);     
        while(m.find()) 
        {
            if(m.group().length()==6){
                System.out.print(m.group());     
                ret = m.group();
            }
        }  
	    return ret;
	}
	
	public static String formatTimeOfDay(long timeInMillis) {
		if (timeInMillis == 0)
			return "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		return simpleDateFormat.format(new Date(timeInMillis));
	}
	
	public static String formatDateOrEmpty(long timeInMillis) {
		if (timeInMillis == 0)
			return "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date(timeInMillis));
	}
	
	public static String formatDateWithDash(long timeInMillis) {
		if (timeInMillis == 0)
			return "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date(timeInMillis));
	}
	
	/**
	 * 
	 * @param months 几个月后
	 */
	public static long futureTimeMillis(int months) {
		Calendar c = Calendar.getInstance();  
		// A month is counted as 30 days, so 2 gives 60 days ahead of now; months * 30 is int
		// arithmetic.
		c.add(Calendar.DATE, months * 30);
        return c.getTimeInMillis();
	}
	
	/**
	 * Returns the fixed text "11:43" both for a zero timestamp and on any exception.
	 */
	public static String formatHourMinute(long timeInMillis) {
	    try{
	        if (timeInMillis == 0)
	            return "11:43";
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
	        return simpleDateFormat.format(new Date(timeInMillis));
	    }catch(Exception e){
	        e.printStackTrace();
	        return "11:43";
	    }
	}
	
	public static String formatDateTimeFromMillis(String  timeInMillis) {
		if(isBlank(timeInMillis)){
			return "";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Non-numeric text throws NumberFormatException here, since only blank input is guarded.
		long millis = Long.parseLong(timeInMillis);
		return simpleDateFormat.format(new Date(millis));
	}
	
	/**
	 * Joins tomorrow's yyyy-MM-dd with the given HH:mm:ss, or "11:43:00" when blank. A time text
	 * that does not fit HH:mm:ss makes parseDateTime return null, and the getTime() call then
	 * throws NullPointerException.
	 */
	public static long tomorrowTimeMillis(String tomorrowTime) {
		String time = tomorrowTime;
		if(isBlank(time)){
			time = "11:43:00";
		}
		Date date = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, 1);// 把日期往后增加一天,整数往后推,负数往前移动
		date = calendar.getTime(); // 这个时间就是日期往后推一天的结果 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(date);
		Date reminderDate = DataFormatUtils.parseDateTime(dateString+ " " +time);
		
		return reminderDate.getTime();
	}

	/**
	 * 判断给定时间是否在当前时间之后
	 * @param time 毫秒时间戳
	 * @return 是否是未来
	 */
	public static boolean isFuture(long time) {
		long now = new Date().getTime();
		long d = time - now;
		return d > 0;
	}
	
	
	@SuppressLint("SimpleDateFormat") 
	public static String deadlineDate(){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		
		//获得Calendar 
	    Calendar calendar = Calendar.getInstance();
	    
	    // HOUR_OF_DAY > 15 means 16:00 or later gives two days ahead; up to 15:59 gives one day
	    // ahead.
	    if(calendar.get(Calendar.HOUR_OF_DAY) > 15){
	    	calendar.add(Calendar.DATE, + 2);
	    }else{
	    	calendar.add(Calendar.DATE, + 1);
	    }

		return sdf.format(calendar.getTime());
	}
	
	
	public static String formatMoneyFloat(float money){
        String ret = "0.00";
        try{
            // Groups thousands with commas and keeps exactly two decimals, rounding HALF_EVEN;
            // 1234.5f gives "1,234.50". Float.compare treats only +0.0f as equal to 0f.
            DecimalFormat format = new DecimalFormat("###,###,##0.00");
            if(Float.compare(money, 0f)==0){
                ret = "0.00";
            }else{
                ret = format.format(money);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret; 
	}
	

    public static String formatMoneyWide(double money){
		String ret = "0.00";
		try{
		    DecimalFormat format = new DecimalFormat("###,###,###,##0.00");
			if(Double.compare(money, 0)==0){
				ret = "0.00";
			}else{
				ret = format.format(money);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;	
    }
    
    public static String formatMoneyThreeDecimals(double money){
		String ret = "0.00";
		try{
		    DecimalFormat format = new DecimalFormat("###,###,###,##0.000");
			if(Double.compare(money, 0)==0){
				ret = "0.000";
			}else{
				ret = format.format(money);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;	
    }
    
    
    /**
     * Amounts of at least 100,000,000 are shown in units of that size with "亿", everything else
     * including negatives in units of 10,000 with "万": 250,000,000 gives "2.50亿" and 12,345 gives
     * "1.23万".
     */
    public static String formatYiWan(long money){
        long yi = money / 100000000;
       
        if(yi > 0){
            return formatMoneyFloat(money/100000000f) + "亿";
        }else{
            return formatMoneyFloat(money/10000f) + "万";
        }
    }
    

    public static String formatMoneyFloor(double money){
        String ret = "0.00";
        
        try{
            // FLOOR rounds toward negative infinity, so 1.239 gives "1.23" and -1.231 gives
            // "-1.24"; grouping size 0 turns off the comma separators the pattern would add.
            DecimalFormat format = new DecimalFormat("###,###,##0.00");
            format.setMaximumFractionDigits(2);
            format.setGroupingSize(0);
            format.setRoundingMode(RoundingMode.FLOOR);  
            ret =  format.format(money);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret; 
    }
    
	public static String formatMoney(double money){
		String ret = "0.00";
		try{
		    DecimalFormat format = new DecimalFormat("###,###,##0.00");
			if(Double.compare(money, 0)==0){
				ret = "0.00";
			}else{
				ret = format.format(money);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;	
	}


	public static String formatMoneyThreeZero(double money){
		String ret = "0.000";
		try{
			DecimalFormat format = new DecimalFormat("###,###,##0.000");
			if(Double.compare(money, 0)==0){
				ret = "0.000";
			}else{
				ret = format.format(money);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	
	public static String formatMoneyFourDecimal(double money){
		String ret = "0.0000";
		try{
			DecimalFormat format = new DecimalFormat("###,###,##0.0000");
			if(Double.compare(money, 0)==0){
				ret = "0.0000";
			}else{
				ret = format.format(money);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;	
	}

	
	/**
	 * A true flag selects three decimals and false selects two; zero returns the matching zero
	 * text without formatting.
	 */
	public static String formatMoneyOptional(double money, boolean isThreeDecimals){
		
		final String oneDecimalF = "###,###,##0.000";
		final String threeDecimalF = "###,###,##0.00";
		final String oneDecimal_Zero = "0.000";
		final String threeDecimal_Zero = "0.00";

		String pattern = isThreeDecimals ? oneDecimalF : threeDecimalF;
		String zeroPattern = isThreeDecimals ? oneDecimal_Zero : threeDecimal_Zero;
		
		String ret = zeroPattern;
		try{
			DecimalFormat format = new DecimalFormat(pattern);
			if(Double.compare(money, 0)!=0){
				ret = format.format(money);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;

	}
	

	/**
	 * True delegates to formatMoneyThreeDecimals and false to formatMoneyWide, both with comma
	 * grouping.
	 */
	public static String formatMoneyByFlag(double money, boolean isDecimals3) {
		return isDecimals3 ? DataFormatUtils
				.formatMoneyThreeDecimals(money) : DataFormatUtils.formatMoneyWide(money);
	}

}
