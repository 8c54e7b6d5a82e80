class Koerper {
  boolean sichtFlaeche[] = new boolean[max], sichtKante[] = new boolean[max];
  int art, eck;

  /**
   * Recomputes sichtKante from sichtFlaeche, so sichtFlaeche must already be current for this art
   * and eck before the call. Slot 0 of both arrays is never touched because all indices start at
   * 1. The field max must be larger than the highest index a case writes or reads, for example at
   * least 91 for art 12. For an art value with no case here, such as 3, the switch does nothing
   * and sichtKante keeps its old values.
   */
  void kantensicht() {      // gibt an, ob Kanten sichtbar
                             // eine Kante ist sichtbar, wenn eine der beiden angrenzenden Flaechen sichtbar ist
    int i, j, n;
    // Every entry is the OR of the two faces that share that edge. An edge is hidden only when
    // both of its faces are hidden. The pairs below are fixed tables, so the edge numbering must
    // match the numbering used wherever the edges are drawn.
    switch (art) {
      // 12 edges over faces 1 to 6.
      case 1:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[1] || sichtFlaeche[6];
        sichtKante[5] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[6] = sichtFlaeche[4] || sichtFlaeche[6];
        sichtKante[7] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[8] = sichtFlaeche[2] || sichtFlaeche[4];
        sichtKante[9] = sichtFlaeche[4] || sichtFlaeche[5];
        sichtKante[10] = sichtFlaeche[3] || sichtFlaeche[5];
        sichtKante[11] = sichtFlaeche[2] || sichtFlaeche[6];
        sichtKante[12] = sichtFlaeche[5] || sichtFlaeche[6];
        break;
      // 9 edges over faces 1 to 5.
      case 2:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[2];
        sichtKante[5] = sichtFlaeche[5] || sichtFlaeche[2];
        sichtKante[6] = sichtFlaeche[5] || sichtFlaeche[3];
        sichtKante[7] = sichtFlaeche[4] || sichtFlaeche[2];
        sichtKante[8] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[9] = sichtFlaeche[5] || sichtFlaeche[4];
        break;
      // 6 edges over faces 1 to 4.
      case 4:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[4] = sichtFlaeche[4] || sichtFlaeche[2];
        sichtKante[5] = sichtFlaeche[4] || sichtFlaeche[3];
        sichtKante[6] = sichtFlaeche[2] || sichtFlaeche[3];
        break;
      // 8 edges over faces 1 to 5. Face 1 borders the first four edges.
      case 5:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[4] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[5] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[6] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[7] = sichtFlaeche[4] || sichtFlaeche[5];
        sichtKante[8] = sichtFlaeche[2] || sichtFlaeche[5];
        break;
      // Here the edges come from eck instead of a table. With n = eck / 2 there are 3n edges and n
      // + 2 faces. For eck = 12, n = 6, so the edges run from 1 to 18 and the faces from 1 to 8.
      // An odd eck is rounded down by the integer division.
      case 6:n = eck / 2;
        for (i = 1; i <= n; i++) {
          // j is the face before face i in the ring of faces 1 to n. For i = 1 it wraps around to
          // n, so edge 1 lies between face n and face 1.
          j = i - 1;
          if (j == 0) j = n;
          sichtKante[i] = sichtFlaeche[j] || sichtFlaeche[i];
          // Edges n+1 to 2n join side face i to face n+1. Edges 2n+1 to 3n join side face i to
          // face n+2.
          sichtKante[i + n] = sichtFlaeche[i] || sichtFlaeche[n + 1];
          sichtKante[i + 2 * n] = sichtFlaeche[i] || sichtFlaeche[n + 2];
        }
        break;
      // Here n = eck - 1 side faces share one extra face, n+1, which gives 2n edges. For eck = 5,
      // n = 4, so the edges run from 1 to 8 and the faces from 1 to 5. An eck of 1 or less gives n
      // <= 0, and the loop then writes nothing.
      case 7:n = eck - 1;
        for (i = 1; i <= n; i++) {
          // This uses the same cyclic neighbour rule as art 6: for i = 1 the neighbour j wraps
          // around to n.
          j = i - 1;
          if (j == 0) j = n;
          sichtKante[i] = sichtFlaeche[j] || sichtFlaeche[i];
          sichtKante[i + n] = sichtFlaeche[i] || sichtFlaeche[n + 1];
        }
        break;
      // 6 edges over faces 1 to 4.
      case 8:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[5] = sichtFlaeche[2] || sichtFlaeche[4];
        sichtKante[6] = sichtFlaeche[2] || sichtFlaeche[3];
        break;
      // 12 edges over faces 1 to 8. Edges 1 to 4 close a ring of faces 1 to 4, and edges 5 to 8
      // close a ring of faces 5 to 8. Edges 9 to 12 join face k to face k + 4.
      case 9:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[5] = sichtFlaeche[5] || sichtFlaeche[8];
        sichtKante[6] = sichtFlaeche[5] || sichtFlaeche[6];
        sichtKante[7] = sichtFlaeche[6] || sichtFlaeche[7];
        sichtKante[8] = sichtFlaeche[7] || sichtFlaeche[8];
        sichtKante[9] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[10] = sichtFlaeche[2] || sichtFlaeche[6];
        sichtKante[11] = sichtFlaeche[3] || sichtFlaeche[7];
        sichtKante[12] = sichtFlaeche[4] || sichtFlaeche[8];
        break;
      // 30 edges over faces 1 to 20. Edges 1 to 5 form a ring of faces 1 to 5, edges 11 to 20 a
      // ring of faces 6 to 15, and edges 26 to 30 a ring of faces 16 to 20. The other edges
      // connect these rings.
      case 10:sichtKante[1] = sichtFlaeche[5] || sichtFlaeche[1];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[5] = sichtFlaeche[4] || sichtFlaeche[5];
        sichtKante[6] = sichtFlaeche[1] || sichtFlaeche[6];
        sichtKante[7] = sichtFlaeche[2] || sichtFlaeche[8];
        sichtKante[8] = sichtFlaeche[3] || sichtFlaeche[10];
        sichtKante[9] = sichtFlaeche[4] || sichtFlaeche[12];
        sichtKante[10] = sichtFlaeche[5] || sichtFlaeche[14];
        sichtKante[11] = sichtFlaeche[6] || sichtFlaeche[7];
        sichtKante[12] = sichtFlaeche[7] || sichtFlaeche[8];
        sichtKante[13] = sichtFlaeche[8] || sichtFlaeche[9];
        sichtKante[14] = sichtFlaeche[9] || sichtFlaeche[10];
        sichtKante[15] = sichtFlaeche[10] || sichtFlaeche[11];
        sichtKante[16] = sichtFlaeche[11] || sichtFlaeche[12];
        sichtKante[17] = sichtFlaeche[12] || sichtFlaeche[13];
        sichtKante[18] = sichtFlaeche[13] || sichtFlaeche[14];
        sichtKante[19] = sichtFlaeche[14] || sichtFlaeche[15];
        sichtKante[20] = sichtFlaeche[15] || sichtFlaeche[6];
        sichtKante[21] = sichtFlaeche[7] || sichtFlaeche[16];
        sichtKante[22] = sichtFlaeche[9] || sichtFlaeche[17];
        sichtKante[23] = sichtFlaeche[11] || sichtFlaeche[18];
        sichtKante[24] = sichtFlaeche[13] || sichtFlaeche[19];
        sichtKante[25] = sichtFlaeche[15] || sichtFlaeche[20];
        sichtKante[26] = sichtFlaeche[20] || sichtFlaeche[16];
        sichtKante[27] = sichtFlaeche[16] || sichtFlaeche[17];
        sichtKante[28] = sichtFlaeche[17] || sichtFlaeche[18];
        sichtKante[29] = sichtFlaeche[18] || sichtFlaeche[19];
        sichtKante[30] = sichtFlaeche[19] || sichtFlaeche[20];
        break;
      // 30 edges over faces 1 to 12. Face 8 borders edges 1 to 5 and face 1 borders edges 26 to
      // 30.
      case 11:sichtKante[1] = sichtFlaeche[8] || sichtFlaeche[5];
        sichtKante[2] = sichtFlaeche[8] || sichtFlaeche[7];
        sichtKante[3] = sichtFlaeche[8] || sichtFlaeche[10];
        sichtKante[4] = sichtFlaeche[8] || sichtFlaeche[12];
        sichtKante[5] = sichtFlaeche[8] || sichtFlaeche[6];
        sichtKante[6] = sichtFlaeche[5] || sichtFlaeche[7];
        sichtKante[7] = sichtFlaeche[7] || sichtFlaeche[10];
        sichtKante[8] = sichtFlaeche[10] || sichtFlaeche[12];
        sichtKante[9] = sichtFlaeche[12] || sichtFlaeche[6];
        sichtKante[10] = sichtFlaeche[6] || sichtFlaeche[5];
        sichtKante[11] = sichtFlaeche[7] || sichtFlaeche[4];
        sichtKante[12] = sichtFlaeche[7] || sichtFlaeche[11];
        sichtKante[13] = sichtFlaeche[10] || sichtFlaeche[11];
        sichtKante[14] = sichtFlaeche[10] || sichtFlaeche[9];
        sichtKante[15] = sichtFlaeche[12] || sichtFlaeche[9];
        sichtKante[16] = sichtFlaeche[12] || sichtFlaeche[2];
        sichtKante[17] = sichtFlaeche[6] || sichtFlaeche[2];
        sichtKante[18] = sichtFlaeche[6] || sichtFlaeche[3];
        sichtKante[19] = sichtFlaeche[5] || sichtFlaeche[3];
        sichtKante[20] = sichtFlaeche[5] || sichtFlaeche[4];
        sichtKante[21] = sichtFlaeche[4] || sichtFlaeche[11];
        sichtKante[22] = sichtFlaeche[11] || sichtFlaeche[9];
        sichtKante[23] = sichtFlaeche[9] || sichtFlaeche[2];
        sichtKante[24] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[25] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[26] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[27] = sichtFlaeche[1] || sichtFlaeche[11];
        sichtKante[28] = sichtFlaeche[1] || sichtFlaeche[9];
        sichtKante[29] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[30] = sichtFlaeche[1] || sichtFlaeche[3];
        break;
      // 90 edges over faces 1 to 32. Each of faces 1 to 12 has five edges in a row, 5(k-1)+1 to
      // 5k. Edges 61 to 90 lie only between faces 13 to 32.
      case 12:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[13];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[14];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[15];
        sichtKante[4] = sichtFlaeche[1] || sichtFlaeche[17];
        sichtKante[5] = sichtFlaeche[1] || sichtFlaeche[16];
        sichtKante[6] = sichtFlaeche[2] || sichtFlaeche[13];
        sichtKante[7] = sichtFlaeche[2] || sichtFlaeche[24];
        sichtKante[8] = sichtFlaeche[2] || sichtFlaeche[26];
        sichtKante[9] = sichtFlaeche[2] || sichtFlaeche[27];
        sichtKante[10] = sichtFlaeche[2] || sichtFlaeche[16];
        sichtKante[11] = sichtFlaeche[3] || sichtFlaeche[18];
        sichtKante[12] = sichtFlaeche[3] || sichtFlaeche[20];
        sichtKante[13] = sichtFlaeche[3] || sichtFlaeche[22];
        sichtKante[14] = sichtFlaeche[3] || sichtFlaeche[23];
        sichtKante[15] = sichtFlaeche[3] || sichtFlaeche[21];
        sichtKante[16] = sichtFlaeche[4] || sichtFlaeche[18];
        sichtKante[17] = sichtFlaeche[4] || sichtFlaeche[14];
        sichtKante[18] = sichtFlaeche[4] || sichtFlaeche[13];
        sichtKante[19] = sichtFlaeche[4] || sichtFlaeche[24];
        sichtKante[20] = sichtFlaeche[4] || sichtFlaeche[21];
        sichtKante[21] = sichtFlaeche[5] || sichtFlaeche[19];
        sichtKante[22] = sichtFlaeche[5] || sichtFlaeche[20];
        sichtKante[23] = sichtFlaeche[5] || sichtFlaeche[18];
        sichtKante[24] = sichtFlaeche[5] || sichtFlaeche[14];
        sichtKante[25] = sichtFlaeche[5] || sichtFlaeche[15];
        sichtKante[26] = sichtFlaeche[6] || sichtFlaeche[15];
        sichtKante[27] = sichtFlaeche[6] || sichtFlaeche[17];
        sichtKante[28] = sichtFlaeche[6] || sichtFlaeche[31];
        sichtKante[29] = sichtFlaeche[6] || sichtFlaeche[32];
        sichtKante[30] = sichtFlaeche[6] || sichtFlaeche[19];
        sichtKante[31] = sichtFlaeche[7] || sichtFlaeche[22];
        sichtKante[32] = sichtFlaeche[7] || sichtFlaeche[20];
        sichtKante[33] = sichtFlaeche[7] || sichtFlaeche[19];
        sichtKante[34] = sichtFlaeche[7] || sichtFlaeche[32];
        sichtKante[35] = sichtFlaeche[7] || sichtFlaeche[29];
        sichtKante[36] = sichtFlaeche[8] || sichtFlaeche[29];
        sichtKante[37] = sichtFlaeche[8] || sichtFlaeche[28];
        sichtKante[38] = sichtFlaeche[8] || sichtFlaeche[25];
        sichtKante[39] = sichtFlaeche[8] || sichtFlaeche[23];
        sichtKante[40] = sichtFlaeche[8] || sichtFlaeche[22];
        sichtKante[41] = sichtFlaeche[9] || sichtFlaeche[30];
        sichtKante[42] = sichtFlaeche[9] || sichtFlaeche[28];
        sichtKante[43] = sichtFlaeche[9] || sichtFlaeche[29];
        sichtKante[44] = sichtFlaeche[9] || sichtFlaeche[32];
        sichtKante[45] = sichtFlaeche[9] || sichtFlaeche[31];
        sichtKante[46] = sichtFlaeche[10] || sichtFlaeche[31];
        sichtKante[47] = sichtFlaeche[10] || sichtFlaeche[17];
        sichtKante[48] = sichtFlaeche[10] || sichtFlaeche[16];
        sichtKante[49] = sichtFlaeche[10] || sichtFlaeche[27];
        sichtKante[50] = sichtFlaeche[10] || sichtFlaeche[30];
        sichtKante[51] = sichtFlaeche[11] || sichtFlaeche[26];
        sichtKante[52] = sichtFlaeche[11] || sichtFlaeche[24];
        sichtKante[53] = sichtFlaeche[11] || sichtFlaeche[21];
        sichtKante[54] = sichtFlaeche[11] || sichtFlaeche[23];
        sichtKante[55] = sichtFlaeche[11] || sichtFlaeche[25];
        sichtKante[56] = sichtFlaeche[12] || sichtFlaeche[26];
        sichtKante[57] = sichtFlaeche[12] || sichtFlaeche[27];
        sichtKante[58] = sichtFlaeche[12] || sichtFlaeche[30];
        sichtKante[59] = sichtFlaeche[12] || sichtFlaeche[28];
        sichtKante[60] = sichtFlaeche[12] || sichtFlaeche[25];
        sichtKante[61] = sichtFlaeche[20] || sichtFlaeche[22];
        sichtKante[62] = sichtFlaeche[19] || sichtFlaeche[20];
        sichtKante[63] = sichtFlaeche[18] || sichtFlaeche[20];
        sichtKante[64] = sichtFlaeche[22] || sichtFlaeche[23];
        sichtKante[65] = sichtFlaeche[22] || sichtFlaeche[29];
        sichtKante[66] = sichtFlaeche[18] || sichtFlaeche[21];
        sichtKante[67] = sichtFlaeche[14] || sichtFlaeche[18];
        sichtKante[68] = sichtFlaeche[21] || sichtFlaeche[23];
        sichtKante[69] = sichtFlaeche[23] || sichtFlaeche[25];
        sichtKante[70] = sichtFlaeche[21] || sichtFlaeche[24];
        sichtKante[71] = sichtFlaeche[29] || sichtFlaeche[32];
        sichtKante[72] = sichtFlaeche[28] || sichtFlaeche[29];
        sichtKante[73] = sichtFlaeche[19] || sichtFlaeche[32];
        sichtKante[74] = sichtFlaeche[15] || sichtFlaeche[19];
        sichtKante[75] = sichtFlaeche[14] || sichtFlaeche[15];
        sichtKante[76] = sichtFlaeche[15] || sichtFlaeche[17];
        sichtKante[77] = sichtFlaeche[13] || sichtFlaeche[14];
        sichtKante[78] = sichtFlaeche[25] || sichtFlaeche[28];
        sichtKante[79] = sichtFlaeche[25] || sichtFlaeche[26];
        sichtKante[80] = sichtFlaeche[31] || sichtFlaeche[32];
        sichtKante[81] = sichtFlaeche[24] || sichtFlaeche[26];
        sichtKante[82] = sichtFlaeche[16] || sichtFlaeche[17];
        sichtKante[83] = sichtFlaeche[26] || sichtFlaeche[27];
        sichtKante[84] = sichtFlaeche[17] || sichtFlaeche[31];
        sichtKante[85] = sichtFlaeche[28] || sichtFlaeche[30];
        sichtKante[86] = sichtFlaeche[27] || sichtFlaeche[30];
        sichtKante[87] = sichtFlaeche[30] || sichtFlaeche[31];
        sichtKante[88] = sichtFlaeche[13] || sichtFlaeche[24];
        sichtKante[89] = sichtFlaeche[13] || sichtFlaeche[16];
        sichtKante[90] = sichtFlaeche[16] || sichtFlaeche[27];
    }
  }
}
