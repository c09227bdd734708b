// Stand-in for Cocoa's NSPropertyListSerialization: reads XML property lists with dd-plist.
package com.apple.cocoa.foundation;

import com.dd.plist.XMLPropertyListParser;

public class NSPropertyListSerialization {

    public static Object propertyListFromXMLData(NSData data) {
        try {
            Object list = XMLPropertyListParser.parse(data.bytes).toJavaObject();
            return list instanceof Object[] ? new NSArray((Object[]) list) : list;
        } catch (Exception e) {
            return null;
        }
    }
}
