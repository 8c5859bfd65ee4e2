/*
 * Adds nothing to EmployeeModel except its own serialVersionUID.
 */
package com.velmevex.object;

public class MechanicModel extends EmployeeModel {

    private static final long serialVersionUID = 5375692222520870274L;

}
