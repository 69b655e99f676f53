/*
 * Declares no members of its own; it joins Function2 with eighteen interfaces from package Yi, so
 * any implementer must satisfy all of them at once.
 */
package y0;

import Yi.i_2;
import Yi.j_2;
import Yi.k_2;
import Yi.l_2;
import Yi.n_2;
import Yi.o_2;
import Yi.p_2;
import Yi.q_2;
import Yi.r_2;
import Yi.s_2;
import Yi.t_2;

import kotlin.jvm.functions.Function2;

public interface MultiArityFunction extends Function2, n_2, o_2, p_2, q_2, r_2, s_2, t_2, Yi.a_2, Yi.b_2, Yi.d_2,
        Yi.e_2, Yi.f_2, Yi.g_2, Yi.h_2, i_2, j_2, k_2, l_2 {}
