package org.dalbevo.databaselocal;

/**
 * The financial series of a company, by the name they are stored under in the database.
 */
public enum DatabaseTag {
    REVENUE("revenue"),
    EARNINGS_PER_SHARE("eps");

    private final String databaseName;

    DatabaseTag(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    public String toString() {
        return databaseName;
    }
}
