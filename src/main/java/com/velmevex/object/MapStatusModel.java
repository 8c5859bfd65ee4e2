package com.velmevex.object;

import java.io.Serializable;

/**
 * The map-update status a vehicle summary carries. No member of it is read.
 */
public class MapStatusModel implements Serializable {
}
