/*
 * Reads and writes "key"="value"; lines of .strings files in UTF-8, on top of Properties so
 * callers use getProperty and setProperty as usual. load fills the table line by line and store
 * writes each entry back, escaping backslashes and double quotes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

// this file was written to hold localized strings to ".strings"

public class PropertiesQuoted extends Properties {

    public PropertiesQuoted(){
	super();
    }

    public void load(InputStream ist) throws IOException {
        // The whole stream is taken with one read of available() bytes and split on newlines; a
        // line not starting with a double quote raises IOException and ends the load.
        int len = ist.available();
	byte[] buffer = new byte[len];
	ist.read(buffer);
	String streamString = new String(buffer, "utf-8");
	StringTokenizer tokens = new StringTokenizer(streamString, "\n");
	while(tokens.hasMoreTokens()){
	    boolean inEsc;
            String aLine = tokens.nextToken();
	    if(aLine.charAt(0) != '"'){
		throw new IOException();
	    }
	    String key = "";
	    String value = "";
	    inEsc = false;
	    int keyLastPos = 0;
	    // A backslash is dropped and the next character taken literally, so "a\"b"="x"; yields key
	    // a"b; the first unescaped quote ends the key.
	    for(int i = 1; i < aLine.length(); i++){
                if(aLine.charAt(i) == '\\'){
		    i++;
		    inEsc = true;
		}else{
		    inEsc = false;
		}
		if(!inEsc && aLine.charAt(i) == '"'){
		    keyLastPos = i;
		    break;
		}else{
		    key = key + aLine.charAt(i);
		}
	    }
	    int valStartPos = aLine.indexOf('"',keyLastPos+1)+1;
	    // 初めの"と次からの'='の間を無視。その後が値 valStartPos
	    inEsc = false;
	    // The value uses the same escape rule and ends at its first unescaped quote, so the
	    // trailing ; is never read.
	    for(int i = valStartPos; i < aLine.length(); i++){
                if(aLine.charAt(i) == '\\'){
		    i++;
		    inEsc = true;
		}else{
		    inEsc = false;
		}
		if(!inEsc && aLine.charAt(i) == '"'){
		    break;
		}else{
		    value = value + aLine.charAt(i);
		}
	    }
	    // A repeated key keeps the last value read.
	    setProperty(key,value);
	}
    }

    private String Dequote(String s){
	int sLen = s.length();
	if(s.charAt(0) == '"' && s.charAt(sLen - 1) == '"'){
	    return new String(s.substring(1,sLen - 1));
	}else{
	    return s;
	}
    }

    private String Enquote(String s){
	int sLen = s.length();
	if(s.charAt(0) == '"' && s.charAt(sLen - 1) == '"'){
	    return s;
	}else{
	    return new String("\"" + s + "\"");
	}
    }

    public void store(OutputStream ost) throws IOException {
	// Entries come out in the table's enumeration order, not sorted; characters other than
	// backslash and quote are written as UTF-8.
	for(Enumeration en = keys(); en.hasMoreElements();){
	    String thisKey = (String)en.nextElement();
	    ost.write("\"".getBytes());
	    for(int i = 0; i < thisKey.length(); i++){
		if(thisKey.charAt(i) == '\\'){
		    ost.write("\\\\".getBytes());
		}else if(thisKey.charAt(i) == '"'){
		    ost.write("\\\"".getBytes());
		}else{
		    ost.write(thisKey.substring(i,i+1).getBytes("utf-8"));
		}
	    }
	    ost.write("\"=\"".getBytes());
	    String value = getProperty(thisKey);
	    for(int i = 0; i < value.length(); i++){
		if(value.charAt(i) == '\\'){
		    ost.write("\\\\".getBytes());
		}else if(value.charAt(i) == '"'){
		    ost.write("\\\"".getBytes());
		}else{
		    ost.write(value.substring(i,i+1).getBytes("utf-8"));
		}
	    }
	    ost.write("\";\n".getBytes());
	}
    }

}
