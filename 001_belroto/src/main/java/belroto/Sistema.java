package belroto;

/**
 * Sistema formado por las dos cajas y las partículas.
 *
 * Modelo - Simulación de difusión.
 */
public class Sistema
{
    int
            N1, // número de partículas en la caja 1
            N2; //     "        "         "   caja 2

    /**
     * Constructor
     */
    public Sistema(int n1, int n2)
    {
        N1 = n1; N2 = n2;
    }

    /**
     * Cambia el estado N
     * @param dt tiempo
     */
    void evolucion(int dt)
    {
        for(int k = 0; k < dt; k++)
        {
            // A particle picked uniformly from all N1+N2 lies in box 1 with probability
            // N1/(N1+N2). N1+N2 never changes, and a box at 0 can only gain.
            if(Math.random() < (double) N1 / (N1 + N2))
            {
                N1--; N2++; //paso de 1 a 2.
            } 
            else if(N2 > 0)
            {
                N1++; N2--; //paso de 2 a 1.
            }
        }
    }
}
