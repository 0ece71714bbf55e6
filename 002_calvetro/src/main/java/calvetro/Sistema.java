package calvetro;

import java.util.Random;

//Sistema de cajas en linea; las particulas pasan al azar entre cajas vecinas

public  class Sistema  {
	static final int nCajas=30;
	static final int nParticulas=500;
	int[] N;
	int[] Nold;
	/**
	 * Working occupation of the boxes. N only changes when distribucion copies this array in.
	 */
	private int[] E; 
	int t=0; //tiempo
	Random rnd= new Random();
	
	
	public Sistema() {
		N= new int[nCajas+1];
		E= new int[nCajas+1];
		Nold= new int[nCajas+1];
		for (int i=0; i<nCajas+1; i++) Nold[i]=N[i]=E[i]=0;
		// All 500 particles start in the centre box.
		Nold[nCajas/2]=N[nCajas/2]=E[nCajas/2]=nParticulas;
	}
	
	
	
//Evolucion de la distribucion
	void evolucion(int dt) {
		// t counts calls, not exchanges. evolucion(10) adds 1 to t for ten attempts.
		t++;
		for(int k=0; k<dt; k++) {
			//elige al azar posicion intercambio
			int c1= (int) (nCajas*rnd.nextDouble());
			int Et= E[c1]+E[c1+1];
			if ( Et != 0 ) {
				//Acepta o no el intercambio
				if (( (double) E[c1] / Et ) < rnd.nextDouble())
					{E[c1]++;E[c1+1]--;}
				else
					{E[c1]--;E[c1+1]++;}
				//Los extremos permanenecen en 0
				E[nCajas]=0;
				// Particles that reach the end boxes are removed, so the total can only fall.
				E[0]=0;
			}
		}
	}
	
	void distribucion() {
		for (int i=0;i<nCajas+1;i++) {
			N[i]=E[i];
		}
	}
	void actualizacion() {
		for (int i=0;i<nCajas+1;i++) {
			Nold[i]=N[i];
		}
	}


}
