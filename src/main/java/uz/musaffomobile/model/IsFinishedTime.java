/*
 * Wraps a single string, isFinishedTime, reachable both directly and through accessors.
 */
package uz.musaffomobile.model;

public class IsFinishedTime {

    public String isFinishedTime;

    public String getIsFinishedTime() {
        return isFinishedTime;
    }

    public void setIsFinishedTime(String isFinishedTime) {
        this.isFinishedTime = isFinishedTime;
    }
}
