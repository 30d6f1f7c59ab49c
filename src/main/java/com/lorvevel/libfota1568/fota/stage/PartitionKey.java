package com.lorvevel.libfota1568.fota.stage;

import java.util.Objects;

/**
 * Map key of a hashed range: the role it belongs to and the hex of its start address.
 */
public class PartitionKey {
    public String role;
    public String address;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PartitionKey)) {
            return false;
        }
        PartitionKey other = (PartitionKey) o;
        return Objects.equals(role, other.role) && Objects.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(role, address);
    }
}
