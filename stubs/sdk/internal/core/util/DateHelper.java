/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package sdk.internal.core.util;

import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    /** Age in whole years today of someone born on the date (0 for null). */
    public static int ageOf(Date birthday) {
        if (birthday == null) return 0;
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
        return age;
    }

    /** Today's date the given number of years ago. */
    public static Date dateOfAge(int age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        return calendar.getTime();
    }
}
