package booking;

/**
 * One bookable time slot of a day: whether it can be chosen, its start time ("HH:mm:ss" or
 * "HH:mm") and the time shown for it ("HH:mm").
 */
public class TimeSlotItem {
    public boolean opened;
    public Boolean available;
    public int seatsLeft;
    public String startTime;
    public String displayTime;

    public TimeSlotItem(boolean opened, Boolean available, int seatsLeft, String startTime) {
        this.opened = opened;
        this.available = available;
        this.seatsLeft = seatsLeft;
        this.startTime = startTime;
        this.displayTime = startTime != null && startTime.length() > 5 ? startTime.substring(0, 5) : startTime;
    }
}
