CREATE TABLE moto (mot_codigo INT PRIMARY KEY, mot_fabricante VARCHAR(60), mot_cilindro INT)
