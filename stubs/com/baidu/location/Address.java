// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: the postal
// address of a fix, present when the client's option asks for it.
package com.baidu.location;

/**
 * Holds only the whole address, unlike the SDK's Address, which also splits it into province,
 * city, district and street.
 */
public class Address {

    /** The whole address, e.g. "广东省深圳市福田区深南大道6008号". */
    public final String address;

    public Address(String address) {
        this.address = address;
    }
}
