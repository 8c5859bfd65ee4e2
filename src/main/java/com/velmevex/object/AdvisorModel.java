/*
 * Gives EmployeeModel data a distinct type and adds only its own serialVersionUID.
 */
package com.velmevex.object;

public class AdvisorModel extends EmployeeModel {
	private static final long serialVersionUID = -7585398158254611529L;
}
