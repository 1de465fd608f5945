/*
 * Holds thirty integer id arrays, ATTR_SET_1 to ATTR_SET_30, and position constants named
 * ATTR_SET_n_INDEX_k, where k is an index into the array ATTR_SET_n. A caller pairs the two to
 * read one id: ATTR_SET_27[ATTR_SET_27_INDEX_20] yields 2130903728. The class is final, has only
 * static fields and no methods, so nothing is computed at run time. Every array lists its ids in
 * strictly ascending order, and each position constant is tied to that order. Inserting or
 * removing an id shifts every later slot, so an array and its INDEX constants must be changed
 * together.
 */
package app.resources;

/**
 * Attribute id sets and the positions of single attributes within those sets.
 */
public final class ResourceIds {
  /**
   * Position constants for all sets are interleaved rather than grouped, so look them up by name;
   * in each one the value equals the k in its name. Being compile-time constants, their values are
   * copied into every class that reads them, so those classes must be rebuilt after a change. Here
   * ATTR_SET_4[0] is 16843840, the only entry of that set below the 2130903xxx run.
   */
  public static final int ATTR_SET_4_INDEX_0 = 0;

  /**
   * Reads the second of the three ids in ATTR_SET_14: 16843264. Position 0 holds 16843017 and
   * position 2 holds 2130903393.
   */
  public static final int ATTR_SET_14_INDEX_1 = 1;

  /**
   * ATTR_SET_20 has a single element, so 0 is its only valid position; it reads 2130903809, the
   * same id that ATTR_SET_19_INDEX_0 reads from ATTR_SET_19.
   */
  public static final int ATTR_SET_20_INDEX_0 = 0;

  /**
   * Trace in ATTR_SET_27: its rows of eight fill positions 0 to 7, 8 to 15 and 16 to 23, so
   * position 16 is 2130903724 and position 20 is 2130903728.
   */
  public static final int ATTR_SET_27_INDEX_20 = 20;

  /**
   * In ATTR_SET_29, position 32 is 2130903402 and position 33 is 2130903408; the index counts
   * slots, so ids that jump by six are still one position apart.
   */
  public static final int ATTR_SET_29_INDEX_33 = 33;

  public static final int ATTR_SET_4_INDEX_1 = 1;

  public static final int ATTR_SET_7_INDEX_0 = 0;

  public static final int ATTR_SET_14_INDEX_2 = 2;

  /**
   * Position 21 of ATTR_SET_27 is 2130903729, but position 22 is 2130903731, because no slot holds
   * 2130903730. From here on, an id minus the first id, 2130903708, no longer equals its position.
   */
  public static final int ATTR_SET_27_INDEX_21 = 21;

  public static final int ATTR_SET_29_INDEX_34 = 34;

  public static final int ATTR_SET_4_INDEX_2 = 2;

  public static final int ATTR_SET_7_INDEX_1 = 1;

  public static final int ATTR_SET_21_INDEX_0 = 0;

  public static final int ATTR_SET_27_INDEX_22 = 22;

  public static final int ATTR_SET_29_INDEX_35 = 35;

  public static final int ATTR_SET_4_INDEX_3 = 3;

  public static final int ATTR_SET_7_INDEX_2 = 2;

  public static final int ATTR_SET_15_INDEX_0 = 0;

  public static final int ATTR_SET_21_INDEX_1 = 1;

  public static final int ATTR_SET_27_INDEX_23 = 23;

  public static final int ATTR_SET_29_INDEX_36 = 36;

  /**
   * Reads 2130903131 from ATTR_SET_4, whose slots run 16843840, then 2130903118 and 2130903129 to
   * 2130903132 at positions 1 to 4.
   */
  public static final int ATTR_SET_4_INDEX_4 = 4;

  public static final int ATTR_SET_7_INDEX_3 = 3;

  public static final int ATTR_SET_15_INDEX_1 = 1;

  public static final int ATTR_SET_27_INDEX_24 = 24;

  public static final int ATTR_SET_29_INDEX_37 = 37;

  public static final int ATTR_SET_4_INDEX_5 = 5;

  public static final int ATTR_SET_7_INDEX_4 = 4;

  public static final int ATTR_SET_15_INDEX_2 = 2;

  public static final int ATTR_SET_22_INDEX_0 = 0;

  public static final int ATTR_SET_29_INDEX_38 = 38;

  public static final int ATTR_SET_4_INDEX_6 = 6;

  public static final int ATTR_SET_7_INDEX_5 = 5;

  public static final int ATTR_SET_15_INDEX_3 = 3;

  public static final int ATTR_SET_22_INDEX_1 = 1;

  public static final int ATTR_SET_28_INDEX_0 = 0;

  public static final int ATTR_SET_29_INDEX_39 = 39;

  public static final int ATTR_SET_4_INDEX_7 = 7;

  public static final int ATTR_SET_15_INDEX_4 = 4;

  public static final int ATTR_SET_28_INDEX_1 = 1;

  public static final int ATTR_SET_29_INDEX_40 = 40;

  /**
   * Reads 2130903136, the last of the consecutive run in ATTR_SET_4 before 2130903649 at position
   * 9.
   */
  public static final int ATTR_SET_4_INDEX_8 = 8;

  public static final int ATTR_SET_8_INDEX_0 = 0;

  public static final int ATTR_SET_15_INDEX_5 = 5;

  public static final int ATTR_SET_23_INDEX_0 = 0;

  public static final int ATTR_SET_28_INDEX_2 = 2;

  public static final int ATTR_SET_29_INDEX_41 = 41;

  /**
   * Reads 2130903649. The same id sits at position 0 of ATTR_SET_21 and position 42 of
   * ATTR_SET_29, so a shared id's position must always come from the set actually being indexed.
   */
  public static final int ATTR_SET_4_INDEX_9 = 9;

  public static final int ATTR_SET_8_INDEX_1 = 1;

  public static final int ATTR_SET_15_INDEX_6 = 6;

  public static final int ATTR_SET_23_INDEX_1 = 1;

  public static final int ATTR_SET_28_INDEX_3 = 3;

  /**
   * Positions 42 and 43 of ATTR_SET_29 hold 2130903649 and 2130903652 and have no constant here;
   * position 44 reads 2130903679.
   */
  public static final int ATTR_SET_29_INDEX_44 = 44;

  public static final int ATTR_SET_8_INDEX_2 = 2;

  public static final int ATTR_SET_15_INDEX_7 = 7;

  public static final int ATTR_SET_23_INDEX_2 = 2;

  public static final int ATTR_SET_28_INDEX_4 = 4;

  public static final int ATTR_SET_29_INDEX_45 = 45;

  /**
   * The one constant for ATTR_SET_5, which holds 13 ids: slots 0 and 1 are 16843071 and 16843072,
   * slot 2 is 2130903174, so position 3 reads 2130903175.
   */
  public static final int ATTR_SET_5_INDEX_3 = 3;

  public static final int ATTR_SET_8_INDEX_3 = 3;

  public static final int ATTR_SET_15_INDEX_8 = 8;

  public static final int ATTR_SET_28_INDEX_5 = 5;

  public static final int ATTR_SET_29_INDEX_46 = 46;

  public static final int ATTR_SET_8_INDEX_4 = 4;

  public static final int ATTR_SET_15_INDEX_9 = 9;

  public static final int ATTR_SET_24_INDEX_0 = 0;

  public static final int ATTR_SET_28_INDEX_6 = 6;

  public static final int ATTR_SET_29_INDEX_47 = 47;

  public static final int ATTR_SET_6_INDEX_0 = 0;

  public static final int ATTR_SET_8_INDEX_5 = 5;

  public static final int ATTR_SET_15_INDEX_10 = 10;

  public static final int ATTR_SET_28_INDEX_7 = 7;

  public static final int ATTR_SET_29_INDEX_48 = 48;

  public static final int ATTR_SET_6_INDEX_1 = 1;

  public static final int ATTR_SET_8_INDEX_6 = 6;

  public static final int ATTR_SET_15_INDEX_11 = 11;

  public static final int ATTR_SET_25_INDEX_0 = 0;

  public static final int ATTR_SET_28_INDEX_8 = 8;

  public static final int ATTR_SET_6_INDEX_2 = 2;

  public static final int ATTR_SET_8_INDEX_7 = 7;

  public static final int ATTR_SET_15_INDEX_12 = 12;

  public static final int ATTR_SET_25_INDEX_1 = 1;

  public static final int ATTR_SET_28_INDEX_9 = 9;

  public static final int ATTR_SET_30_INDEX_0 = 0;

  public static final int ATTR_SET_6_INDEX_3 = 3;

  public static final int ATTR_SET_8_INDEX_8 = 8;

  public static final int ATTR_SET_15_INDEX_13 = 13;

  public static final int ATTR_SET_25_INDEX_2 = 2;

  public static final int ATTR_SET_28_INDEX_10 = 10;

  public static final int ATTR_SET_30_INDEX_1 = 1;

  public static final int ATTR_SET_6_INDEX_4 = 4;

  public static final int ATTR_SET_8_INDEX_9 = 9;

  public static final int ATTR_SET_15_INDEX_14 = 14;

  public static final int ATTR_SET_25_INDEX_3 = 3;

  /**
   * ATTR_SET_28 begins with twelve ids below 2130903000 in slots 0 to 11, so position 12 reads the
   * first larger id, 2130903383; position 14 reads 2130903735.
   */
  public static final int ATTR_SET_28_INDEX_12 = 12;

  public static final int ATTR_SET_30_INDEX_2 = 2;

  public static final int ATTR_SET_6_INDEX_5 = 5;

  public static final int ATTR_SET_8_INDEX_10 = 10;

  public static final int ATTR_SET_15_INDEX_15 = 15;

  public static final int ATTR_SET_25_INDEX_4 = 4;

  public static final int ATTR_SET_28_INDEX_14 = 14;

  public static final int ATTR_SET_6_INDEX_6 = 6;

  public static final int ATTR_SET_8_INDEX_11 = 11;

  /**
   * ATTR_SET_15 holds 20 ids; its third row fills slots 16 to 19, so position 18 reads 2130903693.
   */
  public static final int ATTR_SET_15_INDEX_18 = 18;

  public static final int ATTR_SET_25_INDEX_5 = 5;

  public static final int ATTR_SET_6_INDEX_7 = 7;

  public static final int ATTR_SET_8_INDEX_12 = 12;

  public static final int ATTR_SET_15_INDEX_19 = 19;

  public static final int ATTR_SET_25_INDEX_6 = 6;

  public static final int ATTR_SET_29_INDEX_0 = 0;

  public static final int ATTR_SET_6_INDEX_8 = 8;

  public static final int ATTR_SET_8_INDEX_13 = 13;

  public static final int ATTR_SET_25_INDEX_7 = 7;

  public static final int ATTR_SET_29_INDEX_1 = 1;

  public static final int ATTR_SET_6_INDEX_9 = 9;

  public static final int ATTR_SET_8_INDEX_14 = 14;

  /**
   * Constants for ATTR_SET_16 start at position 1, which reads 2130903301; slot 0 holds 16843277.
   */
  public static final int ATTR_SET_16_INDEX_1 = 1;

  public static final int ATTR_SET_25_INDEX_8 = 8;

  public static final int ATTR_SET_29_INDEX_2 = 2;

  public static final int ATTR_SET_6_INDEX_10 = 10;

  public static final int ATTR_SET_8_INDEX_15 = 15;

  public static final int ATTR_SET_16_INDEX_2 = 2;

  public static final int ATTR_SET_25_INDEX_9 = 9;

  public static final int ATTR_SET_29_INDEX_3 = 3;

  public static final int ATTR_SET_6_INDEX_11 = 11;

  public static final int ATTR_SET_16_INDEX_3 = 3;

  public static final int ATTR_SET_29_INDEX_4 = 4;

  public static final int ATTR_SET_6_INDEX_12 = 12;

  public static final int ATTR_SET_9_INDEX_0 = 0;

  public static final int ATTR_SET_16_INDEX_4 = 4;

  public static final int ATTR_SET_26_INDEX_0 = 0;

  public static final int ATTR_SET_29_INDEX_5 = 5;

  public static final int ATTR_SET_6_INDEX_13 = 13;

  public static final int ATTR_SET_9_INDEX_1 = 1;

  public static final int ATTR_SET_16_INDEX_5 = 5;

  public static final int ATTR_SET_26_INDEX_1 = 1;

  public static final int ATTR_SET_29_INDEX_6 = 6;

  public static final int ATTR_SET_1_INDEX_0 = 0;

  public static final int ATTR_SET_6_INDEX_14 = 14;

  public static final int ATTR_SET_16_INDEX_6 = 6;

  public static final int ATTR_SET_26_INDEX_2 = 2;

  public static final int ATTR_SET_29_INDEX_7 = 7;

  public static final int ATTR_SET_1_INDEX_1 = 1;

  public static final int ATTR_SET_6_INDEX_15 = 15;

  public static final int ATTR_SET_10_INDEX_0 = 0;

  public static final int ATTR_SET_16_INDEX_7 = 7;

  public static final int ATTR_SET_26_INDEX_3 = 3;

  public static final int ATTR_SET_29_INDEX_8 = 8;

  public static final int ATTR_SET_1_INDEX_2 = 2;

  public static final int ATTR_SET_6_INDEX_16 = 16;

  public static final int ATTR_SET_10_INDEX_1 = 1;

  public static final int ATTR_SET_16_INDEX_8 = 8;

  public static final int ATTR_SET_26_INDEX_4 = 4;

  public static final int ATTR_SET_29_INDEX_9 = 9;

  public static final int ATTR_SET_1_INDEX_3 = 3;

  public static final int ATTR_SET_6_INDEX_17 = 17;

  public static final int ATTR_SET_26_INDEX_5 = 5;

  public static final int ATTR_SET_29_INDEX_11 = 11;

  public static final int ATTR_SET_1_INDEX_4 = 4;

  public static final int ATTR_SET_6_INDEX_18 = 18;

  public static final int ATTR_SET_11_INDEX_0 = 0;

  public static final int ATTR_SET_17_INDEX_0 = 0;

  public static final int ATTR_SET_29_INDEX_12 = 12;

  public static final int ATTR_SET_1_INDEX_5 = 5;

  public static final int ATTR_SET_6_INDEX_19 = 19;

  public static final int ATTR_SET_11_INDEX_1 = 1;

  public static final int ATTR_SET_17_INDEX_1 = 1;

  public static final int ATTR_SET_27_INDEX_0 = 0;

  public static final int ATTR_SET_29_INDEX_13 = 13;

  public static final int ATTR_SET_1_INDEX_6 = 6;

  public static final int ATTR_SET_6_INDEX_20 = 20;

  public static final int ATTR_SET_11_INDEX_2 = 2;

  public static final int ATTR_SET_17_INDEX_2 = 2;

  public static final int ATTR_SET_27_INDEX_1 = 1;

  public static final int ATTR_SET_29_INDEX_14 = 14;

  public static final int ATTR_SET_1_INDEX_7 = 7;

  public static final int ATTR_SET_6_INDEX_21 = 21;

  public static final int ATTR_SET_11_INDEX_3 = 3;

  public static final int ATTR_SET_17_INDEX_3 = 3;

  public static final int ATTR_SET_27_INDEX_2 = 2;

  public static final int ATTR_SET_29_INDEX_15 = 15;

  public static final int ATTR_SET_6_INDEX_22 = 22;

  public static final int ATTR_SET_11_INDEX_4 = 4;

  public static final int ATTR_SET_17_INDEX_4 = 4;

  public static final int ATTR_SET_27_INDEX_3 = 3;

  public static final int ATTR_SET_29_INDEX_16 = 16;

  public static final int ATTR_SET_2_INDEX_0 = 0;

  public static final int ATTR_SET_6_INDEX_23 = 23;

  public static final int ATTR_SET_11_INDEX_5 = 5;

  public static final int ATTR_SET_17_INDEX_5 = 5;

  public static final int ATTR_SET_27_INDEX_4 = 4;

  public static final int ATTR_SET_29_INDEX_17 = 17;

  public static final int ATTR_SET_2_INDEX_1 = 1;

  public static final int ATTR_SET_6_INDEX_24 = 24;

  public static final int ATTR_SET_11_INDEX_6 = 6;

  public static final int ATTR_SET_17_INDEX_6 = 6;

  public static final int ATTR_SET_27_INDEX_5 = 5;

  public static final int ATTR_SET_29_INDEX_18 = 18;

  public static final int ATTR_SET_6_INDEX_25 = 25;

  public static final int ATTR_SET_11_INDEX_7 = 7;

  public static final int ATTR_SET_17_INDEX_7 = 7;

  public static final int ATTR_SET_27_INDEX_6 = 6;

  public static final int ATTR_SET_29_INDEX_19 = 19;

  public static final int ATTR_SET_3_INDEX_0 = 0;

  public static final int ATTR_SET_6_INDEX_26 = 26;

  public static final int ATTR_SET_11_INDEX_8 = 8;

  public static final int ATTR_SET_17_INDEX_8 = 8;

  public static final int ATTR_SET_27_INDEX_7 = 7;

  public static final int ATTR_SET_29_INDEX_20 = 20;

  public static final int ATTR_SET_3_INDEX_1 = 1;

  public static final int ATTR_SET_6_INDEX_27 = 27;

  public static final int ATTR_SET_11_INDEX_9 = 9;

  public static final int ATTR_SET_17_INDEX_9 = 9;

  public static final int ATTR_SET_27_INDEX_8 = 8;

  public static final int ATTR_SET_29_INDEX_21 = 21;

  public static final int ATTR_SET_3_INDEX_2 = 2;

  public static final int ATTR_SET_6_INDEX_28 = 28;

  public static final int ATTR_SET_11_INDEX_10 = 10;

  public static final int ATTR_SET_27_INDEX_9 = 9;

  public static final int ATTR_SET_29_INDEX_22 = 22;

  public static final int ATTR_SET_3_INDEX_3 = 3;

  public static final int ATTR_SET_6_INDEX_29 = 29;

  public static final int ATTR_SET_11_INDEX_11 = 11;

  public static final int ATTR_SET_18_INDEX_0 = 0;

  public static final int ATTR_SET_27_INDEX_10 = 10;

  public static final int ATTR_SET_29_INDEX_23 = 23;

  public static final int ATTR_SET_3_INDEX_4 = 4;

  public static final int ATTR_SET_6_INDEX_30 = 30;

  /**
   * ATTR_SET_11's second row fills slots 8 to 15, so position 14 reads 2130903656 and position 15
   * reads 2130903808.
   */
  public static final int ATTR_SET_11_INDEX_14 = 14;

  public static final int ATTR_SET_18_INDEX_1 = 1;

  public static final int ATTR_SET_27_INDEX_11 = 11;

  public static final int ATTR_SET_29_INDEX_24 = 24;

  public static final int ATTR_SET_3_INDEX_5 = 5;

  public static final int ATTR_SET_6_INDEX_31 = 31;

  public static final int ATTR_SET_11_INDEX_15 = 15;

  public static final int ATTR_SET_18_INDEX_2 = 2;

  public static final int ATTR_SET_27_INDEX_12 = 12;

  public static final int ATTR_SET_29_INDEX_25 = 25;

  public static final int ATTR_SET_3_INDEX_6 = 6;

  public static final int ATTR_SET_6_INDEX_32 = 32;

  public static final int ATTR_SET_18_INDEX_3 = 3;

  public static final int ATTR_SET_27_INDEX_13 = 13;

  public static final int ATTR_SET_29_INDEX_26 = 26;

  public static final int ATTR_SET_3_INDEX_7 = 7;

  public static final int ATTR_SET_6_INDEX_33 = 33;

  public static final int ATTR_SET_12_INDEX_0 = 0;

  public static final int ATTR_SET_18_INDEX_4 = 4;

  public static final int ATTR_SET_27_INDEX_14 = 14;

  public static final int ATTR_SET_29_INDEX_27 = 27;

  public static final int ATTR_SET_3_INDEX_8 = 8;

  public static final int ATTR_SET_6_INDEX_34 = 34;

  /**
   * Reads 2130903693, the same id that ATTR_SET_15_INDEX_18 reads, at a different slot because
   * ATTR_SET_18 has fewer ids before it.
   */
  public static final int ATTR_SET_18_INDEX_8 = 8;

  public static final int ATTR_SET_27_INDEX_15 = 15;

  public static final int ATTR_SET_29_INDEX_28 = 28;

  public static final int ATTR_SET_3_INDEX_9 = 9;

  public static final int ATTR_SET_6_INDEX_35 = 35;

  public static final int ATTR_SET_13_INDEX_0 = 0;

  public static final int ATTR_SET_18_INDEX_9 = 9;

  public static final int ATTR_SET_27_INDEX_16 = 16;

  public static final int ATTR_SET_29_INDEX_29 = 29;

  public static final int ATTR_SET_3_INDEX_10 = 10;

  /**
   * In ATTR_SET_6, slots 32 to 39 are the last row, so position 37 reads 2130903656.
   */
  public static final int ATTR_SET_6_INDEX_37 = 37;

  public static final int ATTR_SET_13_INDEX_1 = 1;

  public static final int ATTR_SET_27_INDEX_17 = 17;

  public static final int ATTR_SET_29_INDEX_30 = 30;

  public static final int ATTR_SET_3_INDEX_11 = 11;

  public static final int ATTR_SET_6_INDEX_38 = 38;

  public static final int ATTR_SET_19_INDEX_0 = 0;

  public static final int ATTR_SET_27_INDEX_18 = 18;

  public static final int ATTR_SET_29_INDEX_31 = 31;

  /**
   * The last slot of the 40-element ATTR_SET_6, reading 2130903763; an index of 40 or more throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int ATTR_SET_6_INDEX_39 = 39;

  public static final int ATTR_SET_14_INDEX_0 = 0;

  public static final int ATTR_SET_27_INDEX_19 = 19;

  public static final int ATTR_SET_29_INDEX_32 = 32;

  /**
   * Eight ids, each named by one of ATTR_SET_1_INDEX_0 to _7. Id 2130903334 is at position 3 here,
   * and at positions 1, 3, 8 and 4 in sets 3, 11, 15 and 26.
   */
  public static final int[] ATTR_SET_1 = {
      16842964, 16843919, 16844096, 2130903334, 2130903356, 2130903532, 2130903533, 2130903691
  };

  public static final int[] ATTR_SET_2 = {
      2130903530, 2130903531
  };

  /**
   * Twelve ids, with a position constant for each of slots 0 to 11.
   */
  public static final int[] ATTR_SET_3 = {
      2130903118, 2130903334, 2130903437, 2130903440, 2130903442, 2130903443, 2130903446, 2130903458,
      2130903459, 2130903460, 2130903463, 2130903578
  };

  /**
   * Eleven ids; ATTR_SET_4_INDEX_0 to _9 name slots 0 to 9, and slot 10 reads 2130903652.
   */
  public static final int[] ATTR_SET_4 = {
      16843840, 2130903118, 2130903129, 2130903130, 2130903131, 2130903132, 2130903134, 2130903135,
      2130903136, 2130903649, 2130903652
  };

  public static final int[] ATTR_SET_5 = {
      16843071, 16843072, 2130903174, 2130903175, 2130903176, 2130903178, 2130903179, 2130903180,
      2130903271, 2130903272, 2130903273, 2130903274, 2130903275
  };

  /**
   * Forty ids, the second largest set after ATTR_SET_29's 49. Its first six entries are the
   * smaller 168xxxxx ids, so 2130903187 starts at slot 6.
   */
  public static final int[] ATTR_SET_6 = {
      16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903187, 2130903188,
      2130903190, 2130903192, 2130903193, 2130903194, 2130903196, 2130903197, 2130903198, 2130903199,
      2130903200, 2130903201, 2130903202, 2130903207, 2130903208, 2130903209, 2130903211, 2130903213,
      2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903346, 2130903403,
      2130903416, 2130903420, 2130903633, 2130903649, 2130903652, 2130903656, 2130903760, 2130903763
  };

  public static final int[] ATTR_SET_7 = {
      2130903186, 2130903203, 2130903204, 2130903205, 2130903665, 2130903666
  };

  /**
   * Sixteen ids, each slot named by ATTR_SET_8_INDEX_0 to _15; slot 15 reads 2130903787.
   */
  public static final int[] ATTR_SET_8 = {
      2130903223, 2130903224, 2130903276, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361,
      2130903362, 2130903363, 2130903635, 2130903637, 2130903692, 2130903776, 2130903777, 2130903787
  };

  public static final int[] ATTR_SET_9 = {
      2130903475, 2130903476
  };

  public static final int[] ATTR_SET_10 = {
      2130903127, 2130903128
  };

  public static final int[] ATTR_SET_11 = {
      2130903118, 2130903119, 2130903137, 2130903334, 2130903346, 2130903371, 2130903372, 2130903403,
      2130903414, 2130903576, 2130903617, 2130903633, 2130903649, 2130903652, 2130903656, 2130903808
  };

  /**
   * A single id, 2130903127, the same value found at slot 0 of ATTR_SET_10.
   */
  public static final int[] ATTR_SET_12 = {
      2130903127
  };

  public static final int[] ATTR_SET_13 = {
      2130903454, 2130903535
  };

  public static final int[] ATTR_SET_14 = {
      16843017, 16843264, 2130903393
  };

  /**
   * Twenty ids: four consecutive ids from 16843191 come first, then 16843237, and then the larger
   * ids from slot 5.
   */
  public static final int[] ATTR_SET_15 = {
      16843191, 16843192, 16843193, 16843194, 16843237, 2130903118, 2130903119, 2130903285,
      2130903334, 2130903415, 2130903417, 2130903418, 2130903419, 2130903421, 2130903422, 2130903633,
      2130903649, 2130903652, 2130903693, 2130903694
  };

  public static final int[] ATTR_SET_16 = {
      16843277, 2130903301, 2130903302, 2130903303, 2130903304, 2130903624, 2130903826, 2130903827,
      2130903828
  };

  public static final int[] ATTR_SET_17 = {
      16843191, 16843192, 16843193, 16843194, 2130903438, 2130903447, 2130903448, 2130903455,
      2130903456, 2130903460
  };

  public static final int[] ATTR_SET_18 = {
      16843237, 2130903177, 2130903187, 2130903189, 2130903633, 2130903649, 2130903652, 2130903687,
      2130903693, 2130903694
  };

  /**
   * Holds the same single id as ATTR_SET_20 but is a separate array object, so == between them is
   * false while Arrays.equals is true.
   */
  public static final int[] ATTR_SET_19 = {
      2130903809
  };

  public static final int[] ATTR_SET_20 = {
      2130903809
  };

  public static final int[] ATTR_SET_21 = {
      2130903649, 2130903652
  };

  /**
   * Same ids as ATTR_SET_23 except its leading 16842804, so 2130903534 is at slot 1 here and at
   * slot 2 there.
   */
  public static final int[] ATTR_SET_22 = {
      16844159, 2130903534
  };

  public static final int[] ATTR_SET_23 = {
      16842804, 16844159, 2130903534
  };

  public static final int[] ATTR_SET_24 = {
      2130903133
  };

  /**
   * Ten ids, 2130903280 to 2130903290 without 2130903285, so slot 5 reads 2130903286.
   */
  public static final int[] ATTR_SET_25 = {
      2130903280, 2130903281, 2130903282, 2130903283, 2130903284, 2130903286, 2130903287, 2130903288,
      2130903289, 2130903290
  };

  public static final int[] ATTR_SET_26 = {
      16843039, 2130903073, 2130903090, 2130903115, 2130903334, 2130903573
  };

  /**
   * Twenty-five ids in slots 0 to 24, consecutive from 2130903708 except for the step from
   * 2130903729 to 2130903731.
   */
  public static final int[] ATTR_SET_27 = {
      2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715,
      2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723,
      2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903731, 2130903732,
      2130903733
  };

  /**
   * Sixteen ids; slots 0 to 11 hold the smaller ids and slots 12 to 15 the 2130903xxx ones.
   */
  public static final int[] ATTR_SET_28 = {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
      16843107, 16843108, 16843692, 16844165, 2130903383, 2130903391, 2130903735, 2130903762
  };

  /**
   * Forty-nine ids in slots 0 to 48: six full rows of eight plus 2130903683 alone at slot 48,
   * which ATTR_SET_29_INDEX_48 reads.
   */
  public static final int[] ATTR_SET_29 = {
      16842906, 16843088, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148,
      2130903149, 2130903150, 2130903151, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295,
      2130903296, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903348,
      2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903399, 2130903400, 2130903401,
      2130903402, 2130903408, 2130903409, 2130903410, 2130903411, 2130903601, 2130903602, 2130903603,
      2130903604, 2130903605, 2130903649, 2130903652, 2130903679, 2130903680, 2130903681, 2130903682,
      2130903683
  };

  /**
   * Three ids, one named by each of ATTR_SET_30_INDEX_0 to _2; slot 0 is 16842804, also the first
   * id of ATTR_SET_6 and ATTR_SET_23.
   */
  public static final int[] ATTR_SET_30 = {
      16842804, 2130903344, 2130903345
  };
}
