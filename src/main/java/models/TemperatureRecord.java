/*
 * Immutable holder for one reading's sixteen text fields, plus a mutable id that
 * ReadingStore.query sets after reading a row. The constructor and fields() share one order, which
 * ReadingStore relies on to map values to its columns by position. toString builds the one-line
 * text that RecordsTest expects to find in the shared records.
 */
package models;

/**
 * One stored body-temperature reading. The field names follow the getters the fragments call; the
 * pulse is "0" when none was recorded, and the site flags are "yes" or "no".
 */
public class TemperatureRecord {

    /**
     * Stays 0 until set. ReadingStore uses it as the row key when deleting.
     */
    private int id;
    private final String pulse, fahrenheit, celsius, dateTime, description, weight, weightUnit,
            leftValue, rightValue, oral, armpit, rightFlag, ear, sittingFlag, userId, value;

    /**
     * No checks are made: nulls are stored as given and returned by the getters.
     */
    public TemperatureRecord(String pulse, String fahrenheit, String celsius, String dateTime,
                             String description, String weight, String weightUnit, String leftValue,
                             String rightValue, String oral, String armpit, String rightFlag,
                             String ear, String sittingFlag, String userId, String value) {
        this.pulse = pulse;
        this.fahrenheit = fahrenheit;
        this.celsius = celsius;
        this.dateTime = dateTime;
        this.description = description;
        this.weight = weight;
        this.weightUnit = weightUnit;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.oral = oral;
        this.armpit = armpit;
        this.rightFlag = rightFlag;
        this.ear = ear;
        this.sittingFlag = sittingFlag;
        this.userId = userId;
        this.value = value;
    }

    /** Column values in constructor order, as the store writes them. */
    public String[] fields() {
        // Same order as the constructor parameters and ReadingStore.COLUMNS. Reordering one
        // without the others shifts values into the wrong columns.
        return new String[]{pulse, fahrenheit, celsius, dateTime, description, weight, weightUnit,
                leftValue, rightValue, oral, armpit, rightFlag, ear, sittingFlag, userId, value};
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getPulse() { return pulse; }

    public String getFahrenheit() { return fahrenheit; }

    public String getCelsius() { return celsius; }

    public String getDateTime() { return dateTime; }

    public String getDescription() { return description; }

    public String getWeight() { return weight; }

    public String getWeightUnit() { return weightUnit; }

    public String getLeftValue() { return leftValue; }

    public String getRightValue() { return rightValue; }

    public String getOral() { return oral; }

    public String getArmpit() { return armpit; }

    public String getRightFlag() { return rightFlag; }

    public String getEar() { return ear; }

    public String getSittingFlag() { return sittingFlag; }

    public String getValue() { return value; }

    /** The line the share job sends for this record. */
    @Override
    public String toString() {
        // For example, "02/12/2026 10:30 PM  101.5 °F / 37.0 °C, pulse 72, weight 70 kg, after
        // lunch", with two spaces after the date.
        String line = dateTime + "  " + fahrenheit + " °F / " + celsius + " °C";
        // Pulse "0" is left out, and weight and notes are left out when empty. Pulse, weight and
        // description are dereferenced here, so they must not be null.
        if (!pulse.equals("0")) line += ", pulse " + pulse;
        if (!weight.isEmpty()) line += ", weight " + weight + " " + weightUnit;
        if (!description.isEmpty()) line += ", " + description;
        return line;
    }
}
