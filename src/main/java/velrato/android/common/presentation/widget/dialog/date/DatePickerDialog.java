/*
 * Holds the chosen day in a Calendar that starts at the current moment. It can be replaced by
 * setCalendar or, when useTimestamp is set, by the timestamp at initContent. The maximum day comes
 * either from setMaxDate(long), applied at once, or from the Timestamp max date when enabled,
 * which is applied only at initContent and wins over the millis value. Each change in the picker
 * swaps in a new Calendar, which getCalendar, getSelectedDate and getSelectedTimestamp then read.
 */
package velrato.android.common.presentation.widget.dialog.date;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import velrato.android.aldeno.pro.teamwave.R;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;

/**
 * Lets the user pick a day. The chosen day is read in the listener's onOkClicked through
 * getCalendar / getSelectedDate.
 */
public class DatePickerDialog extends OkCancelDialog {

    /**
     * Only year, month and day are ever changed. Its time of day, from construction or from the
     * last setCalendar, therefore stays in getSelectedDate and getSelectedTimestamp.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Null means no upper bound is put on the picker.
     */
    private Long maxDateMillis = null;
    private DatePicker datePicker;
    private Timestamp timestamp = null;
    private boolean useTimestamp = false;
    private boolean required = false;
    private Timestamp maxDate = null;
    private boolean maxDateEnabled = false;

    public DatePickerDialog(Context context) {
        super(context);
    }

    public DatePickerDialog(Context context, OkCancelDialog.Listener listener) {
        super(context);
        setListener(listener);
    }

    public void setRequestListener(OkCancelDialog.Listener listener) {
        setListener(listener);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_content_date_picker;
    }

    @Override
    public void initContent() {
        datePicker = findViewById(R.id.date_picker);
        // Without a date_picker view nothing below runs, including the cancelable setting for
        // required.
        if (datePicker == null) {
            return;
        }
        // The timestamp overrides any calendar set earlier, but only once initContent runs.
        if (useTimestamp && timestamp != null) {
            calendar = timestamp.toCalendar(timestamp);
        }
        if (maxDateEnabled && maxDate != null) {
            maxDateMillis = maxDate.toMillis();
        }
        if (maxDateMillis != null) {
            datePicker.setMaxDate(maxDateMillis);
        }
        // A required date can only be confirmed, not cancelled away.
        setCancelable(!required);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, dayOfMonth) -> {
                    // A fresh copy is swapped in, so a Calendar obtained earlier from getCalendar
                    // keeps the old day. The month is zero-based as in Calendar; for example, the
                    // third month arrives as 2.
                    Calendar picked = (Calendar) calendar.clone();
                    picked.set(year, month, dayOfMonth);
                    calendar = picked;
                });
    }

    /** The day shown first, and after OK the day chosen. */
    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        // Stored as a copy, so later changes to the caller's Calendar do not move the dialog's
        // day; an already built picker is moved as well.
        this.calendar = (Calendar) calendar.clone();
        if (datePicker != null) {
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void selectDate(Calendar calendar) {
        setCalendar(calendar);
    }

    public Calendar getSelectedCalendar() {
        return calendar;
    }

    public Date getSelectedDate() {
        return calendar.getTime();
    }

    /** The last day that may be picked, in epoch milliseconds. */
    public void setMaxDate(long maxDateMillis) {
        this.maxDateMillis = maxDateMillis;
        if (datePicker != null) {
            datePicker.setMaxDate(maxDateMillis);
        }
    }

    public void setDate(Calendar calendar) {
        setCalendar(calendar);
    }

    /** The day the picker opens on when useTimestamp is set. */
    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        // Has no effect on its own unless useTimestamp is also set; setSelectedTimestamp sets
        // both. Changes made after initContent do not reach the picker.
        this.timestamp = timestamp;
    }

    public Timestamp getSelectedTimestamp() {
        return Timestamp.fromMillis(calendar.getTimeInMillis());
    }

    public void setSelectedTimestamp(Timestamp timestamp) {
        setTimestamp(timestamp);
        useTimestamp = timestamp != null;
    }

    public boolean getUseTimestamp() {
        return useTimestamp;
    }

    public void setUseTimestamp(boolean useTimestamp) {
        this.useTimestamp = useTimestamp;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /** The last day that may be picked, applied only while isMaxDateEnabled. */
    public Timestamp getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Timestamp maxDate) {
        this.maxDate = maxDate;
    }

    public boolean isMaxDateEnabled() {
        return maxDateEnabled;
    }

    public void setMaxDateEnabled(boolean maxDateEnabled) {
        this.maxDateEnabled = maxDateEnabled;
    }
}
