/*
 * Simulates two groups of N1 and N2 particle energies that swap energy in random pairs, keeping T1
 * and T2 as each group's mean.
 */
package zaldevo;

public class Sistema {
  int N1, N2;
  double T1,T2;
  double[] E1;
  double[] E2;

  public Sistema(int n1, int n2, double t1, double t2) {
    N1=n1;
    N2=n2;
    T1=t1;
    T2=t2;
    E1 = new double[N1];
    E2 = new double[N2];
    for (int i=0; i<N1; i++) E1[i] = T1;
    for (int i=0; i<N2; i++) E2[i] = T2;
  }

  void evolucion(int dt) {
    for (int k=0; k<dt; k++) {
      int i = (int) (N1* Math.random());
      int j = (int) (N2* Math.random());
      double Et = E1[i] + E2[j];
      double Ea = Et*Math.random();
      double Eb = Et - Ea;
      // Adding the change divided by N keeps T1 the mean of E1; for example, 20 becoming 55 with
      // N1=50 adds 0.7.
      T1 += (Ea - E1[i])/N1;
      T2 += (Eb - E2[j])/N2;
      E1[i] = Ea;
      E2[j] = Eb;
    }
  }

}
