/*
 * Holds one schedule entry as an id, an integer Hari, and Mulai, Akhir, Acara and Deskripsi
 * strings, all set and read through plain accessors with no checks.
 */
package com.example.item;

public class ItemJadwal {
	private int id,Hari;
	private String Mulai, Akhir, Acara,Deskripsi;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getHari() {
		return Hari;
	}
	public void setHari(int hari) {
		Hari = hari;
	}
	/**
	 * JadwalItemGridAdapter calls toString() on both Mulai and Acara, so both must be non-null
	 * before binding.
	 */
	public String getMulai() {
		return Mulai;
	}
	public void setMulai(String mulai) {
		Mulai = mulai;
	}
	public String getAkhir() {
		return Akhir;
	}
	public void setAkhir(String akhir) {
		Akhir = akhir;
	}
	public String getAcara() {
		return Acara;
	}
	public void setAcara(String acara) {
		Acara = acara;
	}
	public String getDeskripsi() {
		return Deskripsi;
	}
	public void setDeskripsi(String deskripsi) {
		Deskripsi = deskripsi;
	}
	
	
}
